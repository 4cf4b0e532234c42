/*
 * Forwards a click on the browser grid's YouTube button to the fragment's handler. The debouncing
 * base class drops repeat clicks that arrive in quick succession.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class YouTubeClickListener extends DebouncingOnClickListener {
  final BrowserGridFragment$$ViewBinder viewBinder;
  final BrowserGridFragment fragment;

  YouTubeClickListener(BrowserGridFragment$$ViewBinder viewBinder, BrowserGridFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onYouTubeClickButton();
  }
}
