package unnamed;

import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Scans the ad sessions' views for visibility (DeferredTask 4) and queues the states found. The
 * scan runs while handler is set: scanTask scans now, delayedScanTask schedules the next pass.
 */
public final class AdViewScanner {
    public static final AdViewScanner instance = new AdViewScanner();
    public static final Runnable scanTask = new DeferredTask(4);
    public static final Runnable delayedScanTask = new DeferredTask(5);
    public static Handler handler;

    public final ArrayList scannedItems = new ArrayList();
    public final ArrayList listeners = new ArrayList();
    public final ViewStateCache stateCache = new ViewStateCache();
    public final AppOpenState appOpenState;
    public final ValueCaller valueCaller = new ValueCaller(null, null);

    public AdViewScanner() {
        ViewStateBuilder viewBuilder = new ViewStateBuilder();
        this.appOpenState = new AppOpenState(new RootStateBuilder(viewBuilder), viewBuilder);
    }

    /** Adds the state of a root view (and the ad views under it) to the parent state. */
    public void addViewState(View root, ViewStateBuilder builder, JSONObject state, boolean underlay) {
        JSONObject child = builder.locationRect(root);
        JsonStates.addChild(state, child);
    }
}
