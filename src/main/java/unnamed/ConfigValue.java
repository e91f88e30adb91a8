package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One set of remote config values: the activated ones, or the app's defaults.
 */
public class ConfigValue {

    private final Map<String, String> values;

    /** True for the defaults, which the remote config keeps (setDefaultsAsync). */
    private final boolean defaults;

    public ConfigValue(Map<String, String> values, boolean defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** The value under key, or null when this set has none. */
    public String get(String key) {
        if (defaults) {
            String value = FirebaseRemoteConfig.getInstance().getString(key);
            return value.length() == 0 ? null : value;
        }
        synchronized (values) {
            return values.get(key);
        }
    }

    /** A copy of the values as they are now. */
    public Map<String, String> current() {
        synchronized (values) {
            return Collections.unmodifiableMap(new HashMap<String, String>(values));
        }
    }
}
