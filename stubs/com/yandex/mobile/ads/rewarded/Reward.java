// Stand-in for the Yandex Mobile Ads SDK, which is not served here: the reward of a shown rewarded
// ad.
package com.yandex.mobile.ads.rewarded;

public interface Reward {

    int getAmount();

    String getType();
}
