// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the reward a
// rewarded ad grants. No ad is shown here, so none is granted.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
