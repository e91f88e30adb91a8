// Stand-in for Google UMP (user-messaging-platform), which is not served here: a consent form.
// No form is available here, so UserMessagingPlatform.loadConsentForm never hands one out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        /** Called with null when the form was shown and dismissed, or with the error. */
        void onConsentFormDismissed(FormError formError);
    }
}
