/*
 * Dialog click handler for the main screen: whichever button it is attached to, it passes the
 * "lastwachedvideo" key to AppPreferences.clearPreferences and then cancels the dialog.
 */
package com.valnetra.videoplayer.ui.activities;

import android.content.DialogInterface;

import com.valnetra.videoplayer.utils.AppPreferences;

class ClearLastWatchedListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ClearLastWatchedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppPreferences.clearPreferences(activity, "lastwachedvideo");
        dialogInterface.cancel();
    }
}
