package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The recovery consent form shown while ads are blocked was closed: a form is shown once, so it
 * is dropped (a later check loads a new one if consent is still required).
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager owner;

    public ConsentFormDismissListener(ConsentManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        owner.consentForm = null;
        owner.formShown = false;
        if (formError != null) {
            Logger3.log("UMPManager", "Consent form dismissed with errorCode=" + formError.getErrorCode() + ", " + formError.getMessage());
        } else {
            Logger3.log("UMPManager", "Consent form dismissed");
        }
    }
}
