/*
 * Handles the rate dialog's never button. Storing decision -1 makes shouldShowRateDialog return
 * false from then on, then the dialog closes.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.content.DialogInterface;

final class NeverRateListener implements DialogInterface.OnClickListener {
  final Context context;

  NeverRateListener(Context context) {
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    AppPreferences.setDecisionStatus(context, -1);
    dialog.cancel();
  }
}
