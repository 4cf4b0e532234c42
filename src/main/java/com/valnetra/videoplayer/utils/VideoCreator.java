/*
 * Rebuilds Video objects from a Parcel through Video's Parcel constructor and allocates typed
 * arrays for Parcelable array unmarshalling.
 */
package com.valnetra.videoplayer.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for Video.
 */
final class VideoCreator implements Parcelable.Creator<Video> {
    @Override
    public Video createFromParcel(Parcel source) {
        return new Video(source);
    }

    @Override
    public Video[] newArray(int size) {
        return new Video[size];
    }
}
