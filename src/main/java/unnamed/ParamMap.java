package unnamed;

import java.util.LinkedHashMap;

/**
 * Parameters by name, in the order they were put.
 */
public final class ParamMap {
    public final LinkedHashMap<String, ParamElement> values = new LinkedHashMap<>();

    /** Puts the value under key; returns the value that was there before, or null. */
    public ParamElement put(String key, ParamElement value) {
        return values.put(key, value);
    }
}
