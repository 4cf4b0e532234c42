/*
 * Handles the rate dialog's maybe-later button. Storing decision 1 with the current hour and
 * weekday brings the dialog back later, then the dialog closes.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.content.DialogInterface;

final class RemindLaterListener implements DialogInterface.OnClickListener {
  final Context context;

  RemindLaterListener(Context context) {
    this.context = context;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    AppPreferences.setDecisionStatus(context, 1);
    dialog.cancel();
  }
}
