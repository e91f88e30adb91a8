// Stand-in for Unity Ads, which is not served here. This class is not part of the real library:
// it is the one place that says how the ad network answers. No ad network is reachable here, so
// every load ends with no fill. A test may set fill to run the paths of a delivered ad (a shown
// ad then completes, which is what earns a reward); reset() puts back the start value and
// forgets the loaded placements.
package com.unity3d.ads;

public final class StandInAdNetwork {
    /** Whether loads deliver an ad (true) or end with no fill (false). */
    public static volatile boolean fill;

    private StandInAdNetwork() {
    }

    public static void reset() {
        fill = false;
        synchronized (UnityAds.loadedPlacements) {
            UnityAds.loadedPlacements.clear();
        }
    }
}
