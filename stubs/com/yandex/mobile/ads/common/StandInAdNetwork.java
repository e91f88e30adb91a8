// Stand-in for the Yandex Mobile Ads SDK, which is not served here. This class is not part of the
// real library: it is the one place that says how the ad network answers. No ad network is
// reachable here, so every load ends with no fill. A test may set fill (and the reward a shown
// rewarded ad grants) to run the paths of a delivered ad; reset() puts back the start values.
package com.yandex.mobile.ads.common;

public final class StandInAdNetwork {
    /** Whether loads deliver an ad (true) or end with no fill (false). */
    public static volatile boolean fill;

    /** The reward a shown rewarded ad grants. */
    public static volatile String rewardType = "reward";
    public static volatile int rewardAmount = 1;

    private StandInAdNetwork() {
    }

    public static void reset() {
        fill = false;
        rewardType = "reward";
        rewardAmount = 1;
    }
}
