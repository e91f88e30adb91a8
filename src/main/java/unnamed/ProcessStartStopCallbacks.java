/*
 * Per-activity callbacks that pass post-resume to the tracker and count post-starts. The first
 * start after an ON_STOP (count back to 1 with stopSent set) dispatches ON_START and clears
 * stopSent, which keeps stop and start events paired.
 */
package unnamed;

import android.app.Activity;

public final class ProcessStartStopCallbacks extends ActivityLifecycleAdapter {
    final AppForegroundTracker owner;

    public ProcessStartStopCallbacks(AppForegroundTracker appForegroundTracker) {
        owner = appForegroundTracker;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        owner.dispatchResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        AppForegroundTracker appForegroundTracker = owner;
        int i = appForegroundTracker.startedCounter + 1;
        appForegroundTracker.startedCounter = i;
        if (i == 1 && appForegroundTracker.stopSent) {
            appForegroundTracker.lifecycleRegistry.dispatch(EventType.ON_START);
            appForegroundTracker.stopSent = false;
        }
    }
}
