// Stand-in for Google Mobile Ads, next-gen SDK (com.google.android.libraries.ads.mobile.sdk), which
// is not served here. This class is not part of the real library: it is the one place that says
// how the ad network answers. No ad network is reachable, so every load ends with no fill. A
// test may set the fields (fill, and the reward a shown rewarded ad grants) to run the paths of a
// delivered ad; reset() puts back the start values (the SDK not started, as in a new process).
package com.google.android.libraries.ads.mobile.sdk;

public final class StandInAdNetwork {
    /** What MobileAds.isInitialized() answers: set once MobileAds.initialize has run. */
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
