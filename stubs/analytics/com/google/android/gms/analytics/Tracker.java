/*
 * Stand-in for Google Play services analytics (see GoogleAnalytics): a tracker that writes each
 * hit to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void send(Map<String, String> params) {
        Log.i("Analytics", "hit " + params);
    }
}
