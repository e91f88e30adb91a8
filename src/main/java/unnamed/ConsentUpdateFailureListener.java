/*
 * Handles a failed consent info request for ConsentManager. It marks the update as finished and
 * failed, stamps the time, and logs an error event carrying the error code. It then reports false,
 * with an exception, to the waiting callback.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentManager owner;
    public final Activity activity;

    public ConsentUpdateFailureListener(ConsentManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError requestConsentError) {
        owner.updateRequested = false;
        owner.updateCompleted = true;
        owner.updateFailed = true;
        // Uses elapsedRealtime, which counts from boot and ignores wall-clock changes.
        owner.lastUpdateTime = SystemClock.elapsedRealtime();
        String message = "Consent info update failed, errorCode=" + requestConsentError.getErrorCode();
        ConsentManager.logEvent(
            activity,
            "ump_consent_update_error",
            message
        );
        RuntimeException exception = new RuntimeException("requestConsentInfo failed with errorCode=" + requestConsentError.getErrorCode());
        // The callback is detached before it runs, so it is called at most once even if a failure
        // is reported again.
        Listener listener = owner.updateCallback;
        owner.updateCallback = null;
        if (listener != null) {
            listener.onResult(Boolean.FALSE, exception);
        }
    }
}
