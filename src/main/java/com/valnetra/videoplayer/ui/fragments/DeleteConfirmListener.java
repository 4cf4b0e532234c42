/*
 * Handles the confirm button of the delete dialog. It removes the current video through VideoQuery
 * and tells the host InfoActivity the delete ended. On success it also closes that activity with a
 * result asking its caller to reload the list. The fragment's host must be an InfoActivity, or the
 * cast fails.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.valnetra.videoplayer.ui.activities.InfoActivity;
import com.valnetra.videoplayer.ui.activities.VideoBrowserActivity;
import com.valnetra.videoplayer.utils.VideoQuery;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
  final DetailsFragment fragment;

  DeleteConfirmListener(DetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (fragment.video.path == null) return;
    int result = VideoQuery.deleteVideo(fragment.getActivity().getApplicationContext(),
            fragment.video.path, fragment.video.id);
    ((InfoActivity) fragment.getActivity()).onDeleteFinished();
    // Only a positive count from deleteVideo counts as deleted; on zero the activity stays open.
    if (result > 0) {
      Intent refreshIntent = new Intent(fragment.getActivity(), VideoBrowserActivity.class);
      refreshIntent.putExtra("shouldirefreshlist", true);
      fragment.getActivity().setResult(Activity.RESULT_CANCELED, refreshIntent);
      fragment.getActivity().finish();
    }
  }
}
