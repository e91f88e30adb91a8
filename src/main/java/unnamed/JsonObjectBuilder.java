package unnamed;

import java.util.LinkedHashMap;

/**
 * Builds a JSON object: each value written goes under the key set before it.
 */
public class JsonObjectBuilder extends JsonBuilderBase {

    public final LinkedHashMap<String, Object> content = new LinkedHashMap<String, Object>();

    /** The key the next value goes under, or null before one is set. */
    public String pendingKey;

    /** Sets the key for the next value (null: none). */
    public void reset(String key) {
        this.pendingKey = key;
    }
}
