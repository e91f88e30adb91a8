/*
 * Builds a JSONObject with integer x, y, width and height keys; a failed put is logged, and the
 * object is returned with the keys set before it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rectangle as JSON: x, y, width and height.
 */
public final class JsonRects {
    private JsonRects() {
    }

    public static JSONObject rect(int x, int y, int width, int height) {
        JSONObject rect = new JSONObject();
        try {
            rect.put("x", x);
            rect.put("y", y);
            rect.put("width", width);
            rect.put("height", height);
        } catch (JSONException e) {
            SdkLogger.log("Error with creating viewStateObject", e.toString());
        }
        return rect;
    }
}
