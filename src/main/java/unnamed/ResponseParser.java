package unnamed;

import com.google.gson.Gson;

/**
 * Turns API responses into objects with Gson.
 */
public final class ResponseParser {
    public final Gson gson;

    public ResponseParser(Gson gson) {
        this.gson = gson;
    }

    /** The body as an object of the type; null when the call failed or the body is empty. */
    public Object parse(ApiResponse response, Class type) {
        if (!response.isSuccessful() || response.body == null || response.body.isEmpty()) {
            return null;
        }
        if (type == String.class) {
            return response.body;
        }
        return this.gson.fromJson(response.body, type);
    }
}
