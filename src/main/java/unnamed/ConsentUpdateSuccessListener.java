/*
 * Records a successful consent-information update on the ConsentManager's flags and timestamp. It
 * logs the resulting consent status and passes TRUE to the callback that was waiting for the
 * update.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final ConsentManager owner;
    public final Activity activity;

    public ConsentUpdateSuccessListener(ConsentManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * Marks the update as done and successful, and hands TRUE to the waiting callback, once.
     */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        owner.updateRequested = false;
        owner.updateCompleted = true;
        owner.updateFailed = false;
        // elapsedRealtime is monotonic, so the stored time is not shifted by wall-clock changes.
        owner.lastUpdateTime = SystemClock.elapsedRealtime();
        ConsentManager.logEvent(
            activity,
            "ump_consent_update_success",
            "Consent info update succeeded, status=" + UserMessagingPlatform.getConsentInformation(activity).getConsentStatus()
        );
        Listener listener = owner.updateCallback;
        // The callback is cleared before it is invoked, so a callback set from inside onResult is
        // kept, and the same callback is never called twice.
        owner.updateCallback = null;
        if (listener != null) {
            listener.onResult(Boolean.TRUE, null);
        }
    }
}
