package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Told when the privacy options form opened from a screen is closed. Kind 2 (the about screen):
 * the screen shows its consent views again, through DownloadCallback's ErrorCallback role
 * (value: whether the form closed without an error).
 */
public final class FormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    public final RefreshCallback callback;

    public FormDismissedListener(RefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        Exception error = formError != null ? new Exception(formError.getMessage()) : null;
        new DownloadCallback(callback.target, callback.kind).onError(error == null, error);
    }
}
