package com.mobile.bizo.rewards;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app a user installs for a reward (InstallRewardManager), read from a remote config value:
 * a JSON object with "package" and an optional "link".
 */
public class AppTarget {
    public final String packageName;
    public final String link;

    public AppTarget(String packageName, String link) {
        this.packageName = packageName;
        this.link = link;
    }

    /**
     * Null when the value is empty, not a JSON object or names no package.
     */
    public static AppTarget parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            String packageName = json.optString("package");
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            return new AppTarget(packageName, json.optString("link", null));
        } catch (JSONException e) {
            return null;
        }
    }
}
