package unnamed;

import android.os.Bundle;

/**
 * Receives analytics events: the origin, the event name and its parameters.
 */
public interface EventSink {
    void logEvent(String origin, String name, Bundle params);
}
