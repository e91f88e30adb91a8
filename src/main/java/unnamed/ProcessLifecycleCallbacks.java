/*
 * Activity callbacks that keep an AppForegroundTracker's process-wide counters. Pauses and stops
 * decrement resumedCounter and startedCounter. When the last resumed activity pauses, the
 * tracker's pause runnable is posted with a 700 ms delay. When the last started activity stops
 * while isResumed is set, ON_STOP is dispatched and stopSent is recorded so a later start can send
 * ON_START. Starts and resumes are counted by ProcessStartStopCallbacks, which is injected into
 * each activity before it is created.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks extends ActivityLifecycleAdapter {
    final AppForegroundTracker owner;

    public ProcessLifecycleCallbacks(AppForegroundTracker appForegroundTracker) {
        owner = appForegroundTracker;
    }

    // Below API 29, hand the tracker's listener to the report fragment.
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < 29) {
            int initMarker = ProcessListenerFragment.initMarker;
            // The fragment must already be attached under this tag for the cast and the assignment
            // to succeed.
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            ((ProcessListenerFragment) findFragmentByTag).processListener = owner.initializationListener;
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Installs the start and resume counting on this activity before its creation.
        LifecycleCallbackInstaller.injectCallbacks(activity, new ProcessStartStopCallbacks(owner));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppForegroundTracker appForegroundTracker = owner;
        int i = appForegroundTracker.resumedCounter - 1;
        appForegroundTracker.resumedCounter = i;
        // Only the drop to zero schedules the delayed runnable; a count above zero means some
        // activity is still resumed.
        if (i == 0) {
            Handler handler = appForegroundTracker.handler;
            handler.postDelayed(appForegroundTracker.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppForegroundTracker appForegroundTracker = owner;
        int i = appForegroundTracker.startedCounter - 1;
        appForegroundTracker.startedCounter = i;
        // Example: with two started activities, the first stop leaves the count at 1 and sends
        // nothing. The second stop brings it to 0 and sends ON_STOP if isResumed holds.
        if (i == 0 && appForegroundTracker.isResumed) {
            appForegroundTracker.lifecycleRegistry.dispatch(EventType.ON_STOP);
            appForegroundTracker.stopSent = true;
        }
    }
}
