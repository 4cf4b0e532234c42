/*
 * Dialog click handler that replays a given video on the main screen: it makes that video current
 * before calling loadVideo with both flags true, then clears the "lastwachedvideo" key and logs
 * "play replay yes".
 */
package com.valnetra.videoplayer.ui.activities;

import android.content.DialogInterface;

import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;

class PlayReplayListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final Video video;

    PlayReplayListener(MainActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.currentVideo = video;
        activity.loadVideo(true, true);
        AppPreferences.clearPreferences(activity, "lastwachedvideo");
        activity.trackEvent(activity, "Video", "play replay yes");
    }
}
