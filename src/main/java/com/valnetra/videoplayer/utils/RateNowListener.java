package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateNowListener implements DialogInterface.OnClickListener {
  final Context context;

  RateNowListener(Context context) {
    this.context = context;
  }

  /**
   * Opens the app's store page; -1 then stops the prompt for good, as after "never".
   */
  @Override public void onClick(DialogInterface dialog, int which) {
    context.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=" + context.getPackageName())));
    AppPreferences.setDecisionStatus(context, -1);
    dialog.cancel();
  }
}
