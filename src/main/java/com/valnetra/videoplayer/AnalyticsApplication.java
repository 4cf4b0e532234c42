package com.valnetra.videoplayer;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker tracker;

    /**
     * Gets the {@link Tracker} for this {@link Application}, creating it on first use.
     * @return tracker
     */
    synchronized public Tracker getTracker() {
        // Synchronized so that two threads calling this at once create only one tracker; every
        // later call returns that same instance.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
