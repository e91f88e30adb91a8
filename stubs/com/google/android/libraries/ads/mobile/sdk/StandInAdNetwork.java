// Stand-in for Google Mobile Ads, next-gen SDK (com.google.android.libraries.ads.mobile.sdk), which
// is not served here. This class is not part of the real library: it is the one place that says
// how the ad network answers. Nothing in the app starts this SDK and no ad network is reachable,
// so the SDK counts as not initialized and every load ends with no fill. A test may set the fields
// (sdkInitialized, fill, and the reward a shown rewarded ad grants) to run the paths of a
// delivered ad; reset() puts back the start values.
package com.google.android.libraries.ads.mobile.sdk;

public final class StandInAdNetwork {
    /** What MobileAds.isInitialized() answers. */
    public static volatile boolean sdkInitialized;

    /** Whether loads deliver an ad (true) or end with no fill (false). */
    public static volatile boolean fill;

    /** The reward a shown rewarded ad grants. */
    public static volatile String rewardType = "reward";
    public static volatile int rewardAmount = 1;

    private StandInAdNetwork() {
    }

    public static void reset() {
        sdkInitialized = false;
        fill = false;
        rewardType = "reward";
        rewardAmount = 1;
    }
}
