package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Values by key; {@link #read} gives the default for a missing key.
 */
public final class SecureStore {
    public final Map values = new HashMap();

    public synchronized Object read(String key, Object defaultValue) {
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }
}
