// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: told when
// MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
