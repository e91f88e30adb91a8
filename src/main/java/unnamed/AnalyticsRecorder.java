package unnamed;

import android.os.Bundle;

/**
 * Records analytics events into the measurement engine.
 */
public final class AnalyticsRecorder {
    private final Checks2 engine;

    public AnalyticsRecorder(Checks2 engine) {
        this.engine = engine;
    }

    /**
     * Records event name from origin at timeMillis; the two flags are not used here.
     */
    public void logInternal(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timeMillis) {
        engine.dispatch(name, engine.getEventHelper().createParams(name, params, origin, timeMillis, false));
    }
}
