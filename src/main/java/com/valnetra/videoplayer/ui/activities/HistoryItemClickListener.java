package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnetra.videoplayer.utils.AppDialogs;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

/**
 * Plays the tapped history entry in the player, or says that its video is gone.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Video entry = (Video) parent.getItemAtPosition(position);
        Video video = VideoQuery.findVideo(activity, null, entry.path);
        if (video == null) {
            AppDialogs.showVideoNotFoundDialog(activity);
            return;
        }
        // The player that opened the history is closed and opened again with this video.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("currentvideoplaying", video);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
