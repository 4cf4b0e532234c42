package com.valnetra.videoplayer.ui.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.valnetra.videoplayer.AnalyticsApplication;

/**
 * Base of every screen: an AppCompatActivity that can send analytics events.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Sends an event through the application's tracker.
     */
    public void trackEvent(Context context, String category, String action) {
        ((AnalyticsApplication) context.getApplicationContext()).getTracker()
                .send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
}
