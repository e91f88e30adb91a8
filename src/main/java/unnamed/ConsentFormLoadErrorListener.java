package unnamed;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Loading the recovery consent form failed: nothing is shown, and formShown stays set so the
 * polling task does not ask again in this process.
 */
public final class ConsentFormLoadErrorListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    public final ConsentManager owner;

    public ConsentFormLoadErrorListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        owner.consentForm = null;
        Logger3.log("UMPManager", "Consent form load failed, errorCode=" + formError.getErrorCode() + ", " + formError.getMessage());
    }
}
