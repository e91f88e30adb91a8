package unnamed;

import android.app.Application;

/**
 * Activity lifecycle callbacks registered on the Application for as long as something follows the
 * app's activities.
 */
public interface ActivityLifecycleTracker extends Application.ActivityLifecycleCallbacks {
}
