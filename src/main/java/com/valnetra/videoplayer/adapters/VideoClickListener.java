/*
 * Opens the details screen for one grid video by sending it to InfoActivity with the play button
 * shown, for a result with request code 112.
 */
package com.valnetra.videoplayer.adapters;

import android.content.Intent;
import android.view.View;

import com.valnetra.videoplayer.ui.activities.InfoActivity;
import com.valnetra.videoplayer.ui.activities.VideoBrowserActivity;
import com.valnetra.videoplayer.utils.Video;

/**
 * Video item click listener
 * Used in VideoGridAdapter
 */

class VideoClickListener implements View.OnClickListener {

    final VideoGridAdapter adapter;
    final Video video;

    VideoClickListener(VideoGridAdapter adapter, Video video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {

        // The adapter's context must be a VideoBrowserActivity, since the cast below needs it to
        // start the activity for a result.
        Intent i = new Intent(adapter.context, InfoActivity.class);
        i.putExtra("currentvideoplaying", video);
        i.putExtra("fabvisible", true);

        ((VideoBrowserActivity) adapter.context).startActivityForResult(i, 112);
    }
}
