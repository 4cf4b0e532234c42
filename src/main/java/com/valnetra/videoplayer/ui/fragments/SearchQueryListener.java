/*
 * Filters the browser grid as the search text changes. Each change refills the results list with
 * the videos whose title contains the query and hands that list to the adapter. It then switches
 * between the not-found state and the grid. Submitting does nothing of its own.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.support.v7.widget.SearchView;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.Video;

import java.util.List;

class SearchQueryListener implements SearchView.OnQueryTextListener {
  final BrowserGridFragment fragment;
  final List<Video> results;

  SearchQueryListener(BrowserGridFragment fragment, List<Video> results) {
    this.fragment = fragment;
    this.results = results;
  }

  @Override public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override public boolean onQueryTextChange(String query) {
    // Before the videos or the adapter exist, the change is consumed without filtering.
    if (fragment.videos == null || fragment.adapter == null) return true;
    // The same list instance is reused on each change and given to the adapter.
    results.clear();
    for (Video v : fragment.videos) {
      // The match is case-sensitive, and an empty query matches every title, restoring the full
      // list.
      if (v.title.contains(query)) {
        results.add(v);
      }
    }
    fragment.adapter.setVideos(results);
    fragment.adapter.notifyDataSetChanged();

    if (results.isEmpty()) {
      fragment.showNotFoundState();
      fragment.mTextViewSearchNotFound.setText(String.format(fragment.getActivity().getString(R.string.didnotmetch), query));
      fragment.searchQuery = query;
    } else {
      fragment.hideEmptyStates();
    }
    return true;
  }
}
