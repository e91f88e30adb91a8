package unnamed;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers. The put methods never throw: a key is never null here, so a JSONException means a
 * bug and becomes an IllegalStateException.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static Uri getUri(String field, JSONObject json) throws JSONException {
        String value = json.getString(field);
        if (value == null) {
            throw new JSONException("field \"" + field + "\" is mapped to a null value");
        }
        return Uri.parse(value);
    }

    /** Null when the field is absent or null. */
    public static Uri getUriIfDefined(String field, JSONObject json) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            return null;
        }
        return getUri(field, json);
    }

    public static void putString(JSONObject json, String field, String value) {
        try {
            json.put(field, value);
        } catch (JSONException e) {
            throw new IllegalStateException("JSONException thrown in violation of contract", e);
        }
    }

    public static void putJson(JSONObject json, String field, JSONObject value) {
        try {
            json.put(field, value);
        } catch (JSONException e) {
            throw new IllegalStateException("JSONException thrown in violation of contract", e);
        }
    }
}
