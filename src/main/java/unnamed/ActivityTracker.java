package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The activities of the app that are alive now, oldest first (kept by ActivityTrackerCallbacks).
 */
public final class ActivityTracker {
    public static final ArrayList<Activity> activities = new ArrayList<Activity>();

    private ActivityTracker() {
    }
}
