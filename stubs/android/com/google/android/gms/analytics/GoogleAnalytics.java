/*
 * Stand-in for Google Analytics of Google Play services, which no machine here has: only the
 * members that the app calls. Its trackers log each hit sent, nothing more.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int segundos) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
