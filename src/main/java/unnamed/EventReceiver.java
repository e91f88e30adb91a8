package unnamed;

import android.os.Bundle;

/**
 * Logs an analytics event.
 */
public interface EventReceiver {
    void logEvent(Bundle params);
}
