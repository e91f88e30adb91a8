package unnamed;

import android.view.View;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An ad session: its ad view, whether it has started and finished, the views that may cover the
 * ad (obstructions) and the last view state published to it.
 */
public final class AdSession {
    public final String sessionId;
    public final WeakReference viewRef;
    public final ArrayList obstructions = new ArrayList();
    public boolean started;
    public boolean finished;
    public JSONObject lastState;
    public long lastStateTime;

    public AdSession(String sessionId, View view) {
        this.sessionId = sessionId;
        this.viewRef = new WeakReference(view);
    }

    public synchronized void publishState(JSONObject state, long timestamp) {
        this.lastState = state;
        this.lastStateTime = timestamp;
    }
}
