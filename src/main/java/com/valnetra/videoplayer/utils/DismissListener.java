/*
 * Closes the dialog its button belongs to; used by the video-not-found dialog.
 */
package com.valnetra.videoplayer.utils;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
