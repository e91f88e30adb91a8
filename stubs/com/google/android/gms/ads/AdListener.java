// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the events of a
// banner. Only onAdFailedToLoad is called unless StandInAdNetwork.fill is set.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
