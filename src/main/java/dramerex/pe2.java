package dramerex;

import android.graphics.Point;
import android.view.WindowManager;

import org.json.JSONObject;

import unnamed.JsonStates;

/**
 * View-state JSON helpers, and the screen: the window manager (b) and the real screen size last
 * read from it (c).
 */
public final class pe2 {
    public static WindowManager b;
    public static Point c;

    private pe2() {
    }

    /** Adds a child state to a state. */
    public static void a(JSONObject parent, JSONObject child) {
        JsonStates.addChild(parent, child);
    }

    /** Finishes a state. */
    public static void b(JSONObject state) {
        JsonStates.complete(state);
    }
}
