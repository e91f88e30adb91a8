package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of Epidemic Sound collections, as the partner API lists them.
 */
public final class CollectionResponse {
    public static final Parser PARSER = new Parser();

    public final JSONArray collections;

    public CollectionResponse(JSONArray collections) {
        this.collections = collections;
    }

    public static final class Parser {
        /**
         * Returns the page, or null when the body is not a collections page (an error answer or
         * text that is not JSON).
         */
        public Object parse(String body) {
            if (body == null) {
                return null;
            }
            try {
                JSONArray collections = new JSONObject(body).optJSONArray("collections");
                return collections != null ? new CollectionResponse(collections) : null;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
