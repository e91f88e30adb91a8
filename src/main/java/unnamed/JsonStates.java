package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds view states as JSON: a state's child states are in its "childViews" array.
 */
public final class JsonStates {
    private JsonStates() {
    }

    public static void addChild(JSONObject parent, JSONObject child) {
        try {
            JSONArray children = parent.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parent.put("childViews", children);
            }
            children.put(child);
        } catch (JSONException e) {
            SdkLogger.log("Error with adding child view state", e.toString());
        }
    }

    /** Finishes a state: a state without child states gets an empty "childViews" array. */
    public static void complete(JSONObject state) {
        try {
            if (state.optJSONArray("childViews") == null) {
                state.put("childViews", new JSONArray());
            }
        } catch (JSONException e) {
            SdkLogger.log("Error with completing view state", e.toString());
        }
    }
}
