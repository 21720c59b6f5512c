/*
 * Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics): makes the
 * trackers. It holds no state of its own, so each call may hand out a new one.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
