/*
 * Fills a grid of video tiles from a list the adapter keeps itself. setVideos replaces that list,
 * and getView reuses recycled tiles through a ViewHolder stored in the view's tag. It fills the
 * title and duration text, loads the thumbnail and a resolution badge with Picasso, and attaches a
 * VideoClickListener to each tile's info box so a tap opens that tile's video.
 */
package com.valnetra.videoplayer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a grid view of videos.
 */

public class VideoGridAdapter extends BaseAdapter {

    /**
     * Package-visible so VideoClickListener can use it to start the details screen.
     */
    Context context;
    private List<Video> videos;

    public VideoGridAdapter(Context context) {
        this.context = context;
        videos = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the grid; the grid redraws only once notifyDataSetChanged is called.
     */
    public void setVideos(List<Video> videos) {
        this.videos.clear();
        this.videos.addAll(videos);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever setVideos reorders the list.
        return position;
    }

    /**
     * Holds a tile's child views so a recycled tile skips the findViewById lookups.
     */
    public class ViewHolder {

        public ImageView thumbnail;
        public ImageView qualityIcon;
        public TextView titleView;
        public TextView durationView;
        public RelativeLayout infoBox;

        public ViewHolder(View view) {
            thumbnail = (ImageView) view.findViewById(R.id.videoimage);
            qualityIcon = (ImageView) view.findViewById(R.id.videoquality);
            titleView = (TextView) view.findViewById(R.id.videotitle);
            durationView = (TextView) view.findViewById(R.id.videoduration);
            infoBox = (RelativeLayout) view.findViewById(R.id.infobox);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new tile is inflated and tagged with its holder; a recycled one gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_browsergridbox, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Video video = videos.get(position);

        if (video != null && viewHolder != null) {

            viewHolder.titleView.setText(video.title);
            String timeFormat = VideoQuery.formatDuration(video.duration);
            if (!TextUtils.isEmpty(timeFormat)) {
                viewHolder.durationView.setText(timeFormat);
            }

            if (video.thumbnailPath != null) {

                Picasso.with(context).load("file://" + video.thumbnailPath)
                        .into(viewHolder.thumbnail);

            } else {

                Picasso.with(context).load(R.drawable.ic_playicon)
                        .into(viewHolder.thumbnail);
            }

            if (!TextUtils.isEmpty(video.resolution)) { // if there is a quality

                // Only these exact resolution strings get a badge. Any other value, or none, gets a
                // transparent drawable, so a recycled row does not keep an old badge.
                switch (video.resolution) {
                    // For example, "1920x1080" and "1280x720" share the HD badge, while
                    // "2048x1080" gets its own badge.
                    case "1920x1080":
                    case "1280x720":
                        Picasso.with(context).load(R.drawable.ic_hd)
                                .into(viewHolder.qualityIcon);
                        break;
                    case "2048x1080":
                        Picasso.with(context).load(R.drawable.ic_twok)
                                .into(viewHolder.qualityIcon);
                        break;
                    case "3840x2160":
                        Picasso.with(context).load(R.drawable.ic_fourk)
                                .into(viewHolder.qualityIcon);
                        break;
                    default:
                        Picasso.with(context).load(android.R.drawable.screen_background_light_transparent)
                                .into(viewHolder.qualityIcon);
                        break;
                }
            } else {
                // With no resolution the badge is cleared the same way as for an unknown one.
                Picasso.with(context).load(android.R.drawable.screen_background_light_transparent)
                        .into(viewHolder.qualityIcon);
            }

            // A new listener is set on every bind, so a recycled tile opens the video it now shows
            // rather than the one it held before.
            viewHolder.infoBox.setOnClickListener(new VideoClickListener(this, video));
        }

        return convertView;
    }

}
