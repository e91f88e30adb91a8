// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: told when the user has
// earned the reward of a shown rewarded ad.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
