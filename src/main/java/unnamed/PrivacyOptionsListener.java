package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The privacy options form shown from the ads polling task was closed; the outcome is logged for
 * the handler that asked for the form.
 */
public final class PrivacyOptionsListener implements ConsentForm.OnConsentFormDismissedListener {

    public final DelegatingHandler handler;

    public PrivacyOptionsListener(DelegatingHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Logger3.log("UMPManager", "Privacy options form failed, errorCode=" + formError.getErrorCode() + ", " + formError.getMessage());
        } else {
            Logger3.log("UMPManager", "Privacy options form dismissed");
        }
    }
}
