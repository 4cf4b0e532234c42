/*
 * Forwards a click on the browser grid's camera button to the fragment's camera handler. The
 * debouncing base class drops repeat clicks that arrive in quick succession.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraClickListener extends DebouncingOnClickListener {
  final BrowserGridFragment$$ViewBinder viewBinder;
  final BrowserGridFragment fragment;

  CameraClickListener(BrowserGridFragment$$ViewBinder viewBinder, BrowserGridFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClickCameraButton();
  }
}
