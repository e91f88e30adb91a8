// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: the SDK entry point,
// with the member the app calls. Whether the SDK counts as initialized is StandInAdNetwork's
// answer (false: the app never starts this SDK).
package com.google.android.libraries.ads.mobile.sdk;

public final class MobileAds {

    private MobileAds() {
    }

    public static boolean isInitialized() {
        return StandInAdNetwork.sdkInitialized;
    }
}
