package unnamed;

import android.os.Bundle;

/**
 * An application that records analytics events (name plus optional parameters).
 */
public interface AnalyticsApplication {
    void logEvent(Bundle params, String event);
}
