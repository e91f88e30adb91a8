// Stand-in for Google UMP (user-messaging-platform), which is not served here: the entry point of
// the consent SDK. Consent is not required here (see LocalConsentInformation) and no form exists:
// loading a consent form and showing the privacy options form both end with a FormError, posted
// on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return LocalConsentInformation.INSTANCE;
    }

    public static void loadConsentForm(Context context,
            final OnConsentFormLoadSuccessListener successListener,
            final OnConsentFormLoadFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                failureListener.onConsentFormLoadFailure(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "No consent form is available."));
            }
        });
    }

    public static void showPrivacyOptionsForm(Activity activity,
            final ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(
                        new FormError(FormError.ErrorCode.INVALID_OPERATION, "Privacy options are not required."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
