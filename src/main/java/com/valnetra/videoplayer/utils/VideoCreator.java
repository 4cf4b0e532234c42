package com.valnetra.videoplayer.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Video. newArray returns a Video[], so callers may cast it.
 */
final class VideoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createVideo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newVideoArray(size);
    }

    public Video createVideo(Parcel in) {
        return new Video(in);
    }

    public Video[] newVideoArray(int size) {
        return new Video[size];
    }
}
