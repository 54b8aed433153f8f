// Stand-in for Google Analytics (not served in the version the code uses): each hit is recorded
// with android.util.Log under the tag "GoogleAnalytics".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public static final String TAG = "GoogleAnalytics";
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, trackingId + " screen=" + screenName + " " + hit);
    }
}
