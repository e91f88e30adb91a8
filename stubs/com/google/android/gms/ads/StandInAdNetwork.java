// Stand-in for Google Mobile Ads (play-services-ads), which is not served here. This class is not
// part of the real library: it is the one place that says how the ad network answers. No ad
// network is reachable here, so every banner and rewarded video load ends with no fill. A test may
// set fill (and the reward a shown rewarded video grants) to run the paths of a delivered ad;
// reset() puts back the start values.
package com.google.android.gms.ads;

public final class StandInAdNetwork {
    /** Whether loads deliver an ad (true) or end with no fill (false). */
    public static volatile boolean fill;

    /** The reward a shown rewarded video grants. */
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
