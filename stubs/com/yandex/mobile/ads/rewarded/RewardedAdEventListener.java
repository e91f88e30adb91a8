// Stand-in for the Yandex Mobile Ads SDK, which is not served here: events of a shown rewarded
// ad. No ad is delivered unless StandInAdNetwork.fill is set (see RewardedAdLoader).
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {

    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);

    void onRewarded(Reward reward);
}
