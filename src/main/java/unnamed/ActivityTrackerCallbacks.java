/*
 * Keeps ActivityTracker's shared list of live activities in step with their lifecycle. Each
 * created activity is appended and each destroyed one removed, so the list stays oldest first. The
 * other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ActivityTracker.activities: an activity is added when created and removed when
 * destroyed.
 */
public final class ActivityTrackerCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Locks on the list itself because ArrayList is not synchronized, so code that also locks
        // on it never sees it half-changed.
        synchronized (ActivityTracker.activities) {
            ActivityTracker.activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityTracker.activities) {
            ActivityTracker.activities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
