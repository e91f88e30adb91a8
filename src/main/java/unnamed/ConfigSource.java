package unnamed;

import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads remote config values: the activated ones first, then the defaults.
 */
public class ConfigSource {

    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Values activated from a fetch; none are fetched here, so it stays empty. */
    public final ConfigValue activeValues = new ConfigValue(new HashMap<String, String>(), false);

    public final ConfigValue defaultValues = new ConfigValue(new HashMap<String, String>(), true);

    /** Keys read from the activated values, with the values seen, in the order read. */
    public final List<Map.Entry<String, Map<String, String>>> accessLog = new ArrayList<Map.Entry<String, Map<String, String>>>();

    public static String getValue(ConfigValue values, String key) {
        return values.get(key);
    }

    /** Records that key was read from the activated values. */
    public void recordAccess(String key, Map<String, String> values) {
        synchronized (accessLog) {
            accessLog.add(new java.util.AbstractMap.SimpleImmutableEntry<String, Map<String, String>>(key, values));
        }
    }

    public static void logNoValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
