/*
 * Wraps one key of a SharedPreferences as a long.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * A long kept in shared preferences under one key.
 */
public final class LongPreference {
    private final SharedPreferences preferences;
    private final String key;
    private final long defaultValue;

    public LongPreference(SharedPreferences preferences, String key, long defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * apply updates memory at once and writes to disk later, so a read made right after this sees
     * the new value.
     */
    public void storePosition(long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Gives defaultValue while the key has never been stored.
     */
    public long readStoredPosition() {
        return preferences.getLong(key, defaultValue);
    }
}
