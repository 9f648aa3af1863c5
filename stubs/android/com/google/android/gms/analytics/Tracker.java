/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics): a sent hit is logged, nothing more.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean ativo) {
    }

    public void enableAdvertisingIdCollection(boolean ativo) {
    }

    public void enableAutoActivityTracking(boolean ativo) {
    }

    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", trackingId + " " + hit);
    }
}
