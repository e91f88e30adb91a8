package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object that is filled without checked exceptions (a bad value throws IllegalArgumentException).
 */
public class JsonMap extends JSONObject {

    public JsonMap() {
    }

    public JsonMap putString(String name, String value) {
        put(name, value);
        return this;
    }

    @Override
    public JSONObject put(String name, Object value) {
        try {
            return super.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
