package com.bratetix.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends Tracking's events and screen views to Google Analytics through one static Tracker.
 */
public class AnalyticsTracker {
    public static final String TRACKING_ID = "YOUR_ANALYTICS_TRACKING_ID";
    private static Tracker tracker;

    public static void initializeAnalyticsTracker(Context context) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(TRACKING_ID);
    }

    public static void sendEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public static void sendEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public static void sendScreenView(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
