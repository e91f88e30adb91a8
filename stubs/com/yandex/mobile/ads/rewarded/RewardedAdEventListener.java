// Stand-in for the Yandex Mobile Ads SDK, which is not served here: events of a shown rewarded
// ad. No ad is ever shown here, so no event is ever delivered and no callbacks are declared.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAdEventListener {
}
