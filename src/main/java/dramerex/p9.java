package dramerex;

import android.view.View;

import org.json.JSONObject;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An ad session: its ad view (c), its obstructions (b.a), its id (g), whether it has started (e)
 * and finished (f), and the last state published to it (h).
 */
public final class p9 {
    public final Obstructions b = new Obstructions();
    public final Reference c;
    public boolean e;
    public boolean f;
    public final String g;
    public JSONObject h;

    public p9(String g, View view) {
        this.g = g;
        this.c = new WeakReference(view);
    }

    public synchronized void a(JSONObject state) {
        this.h = state;
    }

    public static final class Obstructions {
        public final ArrayList a = new ArrayList();
    }
}
