/*
 * Stand-in for Firebase Analytics, which is not served here: events are recorded locally, in the
 * log under the tag "FirebaseAnalytics", and sent nowhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            line.append(" {");
            boolean first = true;
            for (String key : params.keySet()) {
                if (!first) {
                    line.append(", ");
                }
                first = false;
                line.append(key).append('=').append(params.get(key));
            }
            line.append('}');
        }
        Log.i(TAG, line.toString());
    }
}
