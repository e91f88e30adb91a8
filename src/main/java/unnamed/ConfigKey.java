/*
 * Immutable lookup key made of a string and two flags, compared by value so that equal keys match
 * in hash-based collections.
 */
package unnamed;

import android.text.TextUtils;

public final class ConfigKey {

    public final String key;
    public final boolean isTest;
    public final boolean isCached;

    public ConfigKey(String key, boolean isTest, boolean isCached) {
        this.key = key;
        this.isTest = isTest;
        this.isCached = isCached;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null
                || o.getClass() != ConfigKey.class) {
            return false;
        }

        ConfigKey configKey = (ConfigKey) o;

        // TextUtils.equals treats two null keys as equal.
        return TextUtils.equals(this.key, configKey.key)
                && this.isTest == configKey.isTest
                && this.isCached == configKey.isCached;
    }

    @Override
    public final int hashCode() {
        int hashCode = FrameNameFormat.mixHash(
                31,
                31,
                this.key
        );

        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, folded in with
        // the usual factor 31.
        return ((hashCode + (this.isTest ? 1231 : 1237)) * 31)
                + (this.isCached ? 1231 : 1237);
    }
}
