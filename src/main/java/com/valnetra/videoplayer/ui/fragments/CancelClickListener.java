/*
 * Dialog button handler that only cancels the dialog, leaving the video and the details fragment
 * as they were.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final DetailsFragment fragment;

  CancelClickListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
