package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records analytics events here: each is logged and kept, in order.
 */
public final class AnalyticsBridgeImpl implements AnalyticsBridge {
    public final List events = new ArrayList();

    public synchronized void send(String origin, String name, Bundle params) {
        Log.d("AnalyticsBridge", "Event " + name + " from " + origin + ": " + params);
        events.add(new Object[] {origin, name, params});
    }
}
