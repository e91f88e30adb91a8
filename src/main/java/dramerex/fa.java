package dramerex;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.JsonRects;

/**
 * Builds view states as JSON: a view's rectangle on screen, or the whole screen for no view; and
 * the states of the visible ad views found by a walk.
 */
public final class fa {
    public JSONObject a(View view) {
        if (view == null) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            return JsonRects.rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return JsonRects.rect(location[0], location[1], view.getWidth(), view.getHeight());
    }

    /** Adds the state of each visible ad view of the walk, with its session id, to state. */
    public void a(View root, JSONObject state, rt3 walker, boolean isMain, boolean underlay) {
        HashMap viewToSessionId = (HashMap) walker.d.viewToSessionId;
        for (Object item : viewToSessionId.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            JSONObject child = a((View) entry.getKey());
            try {
                child.put("adSessionId", entry.getValue());
            } catch (JSONException e) {
                continue;
            }
            pe2.a(state, child);
        }
    }
}
