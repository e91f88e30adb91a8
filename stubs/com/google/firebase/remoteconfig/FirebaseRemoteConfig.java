/*
 * Stand-in for Firebase Remote Config, which is not served here: there is no backend, so the
 * values are the app's own defaults (setDefaultsAsync) and nothing is ever activated over them.
 * fetchAndActivate answers with a failed com.google.android.gms.tasks.Task from the served
 * play-services-tasks, so the app's completion listeners run as they would offline.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static final Pattern TRUE_VALUES =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_VALUES =
            Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile FirebaseRemoteConfigSettings settings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults. Values are kept as strings, as the library stores them: byte arrays
     * as their characters, anything else by its toString().
     */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                values.put(entry.getKey(), new String((byte[]) value));
            } else if (value != null) {
                values.put(entry.getKey(), value.toString());
            }
        }
        this.defaults = Collections.unmodifiableMap(values);
        return Tasks.forResult(null);
    }

    /** No backend to fetch from: the task fails and the defaults stay in use. */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "fetchAndActivate: no Remote Config backend, keeping the defaults"
                + " (minimum fetch interval " + settings.getMinimumFetchIntervalInSeconds() + " s)");
        return Tasks.forException(new FirebaseRemoteConfigClientException(
                "No Remote Config backend is available; the defaults stay in use."));
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return false;
        }
        if (TRUE_VALUES.matcher(value).matches()) {
            return true;
        }
        if (!FALSE_VALUES.matcher(value).matches()) {
            Log.w(TAG, "Value \"" + value + "\" of key \"" + key + "\" is not a boolean");
        }
        return false;
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Value \"" + value + "\" of key \"" + key + "\" is not a long");
            return 0L;
        }
    }

    public double getDouble(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0.0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "Value \"" + value + "\" of key \"" + key + "\" is not a double");
            return 0.0;
        }
    }

    /** The keys that start with prefix; an empty or null prefix gives all keys. */
    public Set<String> getKeysByPrefix(String prefix) {
        TreeSet<String> keys = new TreeSet<String>();
        for (String key : defaults.keySet()) {
            if (prefix == null || key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }
}
