// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: told when the SDK has
// started.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(InitializationStatus initializationStatus);
}
