package com.valnetra.videoplayer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.MediaUtils;
import com.valnetra.videoplayer.utils.Video;

/**
 * Rows of the watch history: the video's title and when it was watched.
 */
public class HistoryListAdapter extends ArrayAdapter<Video> {

    public HistoryListAdapter(Context context) {
        super(context, R.layout.row_history);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_history, parent, false);
        }
        Video video = getItem(position);
        ((TextView) convertView.findViewById(R.id.historytitle)).setText(video.title);
        ((TextView) convertView.findViewById(R.id.historydate)).setText(MediaUtils.formatDate(video.timestamp));
        return convertView;
    }
}
