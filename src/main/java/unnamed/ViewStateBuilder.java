package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * The state of a view: its rectangle on screen (all zero for no view).
 */
public class ViewStateBuilder {
    public JSONObject locationRect(View view) {
        if (view == null) {
            return JsonRects.rect(0, 0, 0, 0);
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return JsonRects.rect(location[0], location[1], view.getWidth(), view.getHeight());
    }
}
