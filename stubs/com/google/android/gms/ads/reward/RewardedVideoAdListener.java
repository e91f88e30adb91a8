// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the events of a
// legacy rewarded video ad. Only onRewardedVideoAdFailedToLoad is called unless
// StandInAdNetwork.fill is set.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
