/*
 * Handles a load failure of the launch consent form as one possible end of the launch flow. It
 * shares the finished flag with the timeout task and the other launch listeners, so only the first
 * end reports a result.
 */
package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.videolibrary.VideoEditor;

/**
 * The launch consent form could not be loaded: the flow ends, with ads allowed only if consent
 * already permits them.
 */
public final class ConsentFormLoadFailedListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentManager manager;
    /**
     * A one-element array, so all listeners of one launch flow share a single mutable flag.
     */
    public final boolean[] finished;
    public final TaskRunnable2 timeoutTask;
    public final VideoEditor editor;
    public final ValueCaller caller;

    public ConsentFormLoadFailedListener(ConsentManager manager, boolean[] finished, TaskRunnable2 timeoutTask, VideoEditor editor, ValueCaller caller) {
        this.manager = manager;
        this.finished = finished;
        this.timeoutTask = timeoutTask;
        this.editor = editor;
        this.caller = caller;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        if (finished[0]) {
            return;
        }
        finished[0] = true;
        // Cancels the pending timeout so it cannot report a second result.
        manager.mainHandler.removeCallbacks(timeoutTask);
        ConsentManager.logEvent(editor, "ump_launch_form_load_failed", "Launch consent form failed to load: " + formError.getMessage());
        // Example: if canRequestAds is already true, the result is ADS_ALLOWED despite the
        // failure. Otherwise it is FLOW_FAILED_OR_TIMED_OUT. Either way, the form error's message
        // is wrapped as the exception.
        manager.onLaunchResult(editor, manager.canRequestAds(editor) ? LaunchResult.ADS_ALLOWED : LaunchResult.FLOW_FAILED_OR_TIMED_OUT,
                new Exception(formError.getMessage()), caller);
    }
}
