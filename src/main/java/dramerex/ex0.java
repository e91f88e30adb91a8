package dramerex;

import java.util.HashMap;
import java.util.Map;

/** A piece of the bundled ad SDK, written from its callers: the SDK's flags, each read with its default. */
public final class ex0 {
    public final Map<String, Object> values = new HashMap<>();

    /** The flag's value when one of the given type is set, else the default. */
    public Object a(String key, Object defaultValue, ir type) {
        Object value = values.get(key);
        return type.b.isInstance(value) ? value : defaultValue;
    }
}
