// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the reward a
// rewarded ad grants. None is granted unless StandInAdNetwork.fill is set.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
