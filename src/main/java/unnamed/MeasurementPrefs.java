/*
 * Groups two preferences of one SharedPreferences: a string under last_params and a long under
 * last_params_time, each written with apply.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The measurement preferences: the last event parameters and when they were stored.
 */
public final class MeasurementPrefs {
    public final StringPreference lastParams;
    public final LongPreference lastParamsTime;

    public MeasurementPrefs(SharedPreferences preferences) {
        this.lastParams = new StringPreference(preferences, "last_params");
        // Reads 0 while last_params_time has never been stored.
        this.lastParamsTime = new LongPreference(preferences, "last_params_time", 0L);
    }

    /**
     * A string counterpart of LongPreference that has no getter, only set.
     */
    public static final class StringPreference {
        private final SharedPreferences preferences;
        private final String key;

        public StringPreference(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public void set(String value) {
            preferences.edit().putString(key, value).apply();
        }
    }
}
