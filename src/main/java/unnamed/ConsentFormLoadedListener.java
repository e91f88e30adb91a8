package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.mobile.bizo.videolibrary.VideoEditor;

/**
 * A consent form has loaded. In the launch flow (five-argument form) it is shown at once, unless
 * the flow has already ended, and its dismissal ends the flow; otherwise the form is kept in the
 * manager for later.
 */
public final class ConsentFormLoadedListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final ConsentManager manager;
    public final boolean[] finished;
    public final TaskRunnable2 timeoutTask;
    public final VideoEditor editor;
    public final ValueCaller caller;

    public ConsentFormLoadedListener(ConsentManager manager) {
        this(manager, null, null, null, null);
    }

    public ConsentFormLoadedListener(ConsentManager manager, boolean[] finished, TaskRunnable2 timeoutTask, VideoEditor editor, ValueCaller caller) {
        this.manager = manager;
        this.finished = finished;
        this.timeoutTask = timeoutTask;
        this.editor = editor;
        this.caller = caller;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        manager.consentForm = consentForm;
        if (editor == null || finished[0]) {
            return;
        }
        manager.mainHandler.removeCallbacks(timeoutTask);
        if (editor.isFinishing() || editor.isDestroyed()) {
            finished[0] = true;
            manager.onLaunchResult(editor, manager.canRequestAds(editor) ? LaunchResult.ADS_ALLOWED : LaunchResult.ADS_STILL_BLOCKED, null, caller);
            return;
        }
        ConsentManager.logEvent(editor, "ump_launch_form_show", "Launch consent form showed");
        consentForm.show(editor, new PrivacyFormDismissListener(manager, finished, Long.MAX_VALUE, editor, caller));
    }
}
