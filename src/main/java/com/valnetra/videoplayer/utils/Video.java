package com.valnetra.videoplayer.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the device (a MediaStore row) or of the watch history. It travels in intents as a
 * Parcelable.
 */
public class Video implements Parcelable {

    public static final Parcelable.Creator<Video> CREATOR = new VideoCreator();

    public String id;
    public String path;
    public String title;
    public String name;
    public String displayName;
    public long duration;
    public long dateTaken;
    public long date;
    public long size;
    public String resolution;
    public String artist;
    public String tags;
    public String category;
    public String thumbnailPath;
    /** Where playback starts, in ms. */
    public int seekPosition;
    /** Where playback stood when the player stopped, in ms. */
    public int playingPosition;
    /** When a history entry was watched, as SQLite's "yyyy-MM-dd HH:mm:ss". */
    public String timestamp;

    public Video() {
    }

    /**
     * A watch history entry.
     */
    public Video(String idVideo, String title, String path, String timestamp) {
        this.id = idVideo;
        this.title = title;
        this.path = path;
        this.timestamp = timestamp;
    }

    public Video(Parcel in) {
        id = in.readString();
        path = in.readString();
        title = in.readString();
        name = in.readString();
        displayName = in.readString();
        duration = in.readLong();
        dateTaken = in.readLong();
        date = in.readLong();
        size = in.readLong();
        resolution = in.readString();
        artist = in.readString();
        tags = in.readString();
        category = in.readString();
        thumbnailPath = in.readString();
        seekPosition = in.readInt();
        playingPosition = in.readInt();
        timestamp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(path);
        out.writeString(title);
        out.writeString(name);
        out.writeString(displayName);
        out.writeLong(duration);
        out.writeLong(dateTaken);
        out.writeLong(date);
        out.writeLong(size);
        out.writeString(resolution);
        out.writeString(artist);
        out.writeString(tags);
        out.writeString(category);
        out.writeString(thumbnailPath);
        out.writeInt(seekPosition);
        out.writeInt(playingPosition);
        out.writeString(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
