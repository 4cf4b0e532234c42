package com.valnetra.videoplayer.ui.activities;

import com.valnetra.videoplayer.utils.Video;

import java.util.Comparator;

/**
 * Orders the watch history newest first. The timestamps are "yyyy-MM-dd HH:mm:ss", so their text
 * order is their time order.
 */
class VideoComparator implements Comparator<Video> {
    final HistoryActivity activity;

    VideoComparator(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Video first, Video second) {
        return second.timestamp.compareTo(first.timestamp);
    }
}
