package unnamed;

import android.os.SystemClock;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.mobile.bizo.videolibrary.VideoEditor;

/**
 * Ends the launch consent flow when a consent or privacy form is dismissed: ads are allowed if
 * consent now permits them; otherwise they stay blocked, or the flow counts as timed out when the
 * form closed after {@code deadline} (elapsed realtime, ms).
 */
public final class PrivacyFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;
    public final boolean[] finished;
    public final long deadline;
    public final VideoEditor editor;
    public final ValueCaller caller;

    public PrivacyFormDismissListener(ConsentManager manager, boolean[] finished, long deadline, VideoEditor editor, ValueCaller caller) {
        this.manager = manager;
        this.finished = finished;
        this.deadline = deadline;
        this.editor = editor;
        this.caller = caller;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (finished[0]) {
            return;
        }
        finished[0] = true;
        Exception error = formError != null ? new Exception(formError.getMessage()) : null;
        LaunchResult result;
        if (manager.canRequestAds(editor)) {
            result = LaunchResult.ADS_ALLOWED;
        } else if (SystemClock.elapsedRealtime() > deadline) {
            result = LaunchResult.FLOW_FAILED_OR_TIMED_OUT;
        } else {
            result = LaunchResult.ADS_STILL_BLOCKED;
        }
        manager.onLaunchResult(editor, result, error, caller);
    }
}
