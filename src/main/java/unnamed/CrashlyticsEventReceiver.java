package unnamed;

import android.os.Bundle;

/**
 * Receives the analytics events the crash reporter listens to.
 */
public interface CrashlyticsEventReceiver {
    void onEvent(Bundle params, String name);
}
