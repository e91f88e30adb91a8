/*
 * Stand-in for Google Analytics v4 (play-services-analytics), which is not served here: sent hits
 * are recorded locally, in the log under the tag "GAv4", and go nowhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private static final String TAG = "GAv4";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit for " + trackingId + ": " + new TreeMap<String, String>(params));
    }
}
