/*
 * Stand-in for Google Play services analytics, which no reachable registry serves. It keeps only
 * what the app calls: getInstance and newTracker. Trackers log their hits instead of sending them.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * @param configResId the tracker's configuration (an xml resource); the stand-in reads none of it
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
