// Stand-in for the Yandex Mobile Ads SDK, which is not served here: a loaded rewarded ad. No ad
// ever loads here, so none is ever made and no reward is ever given.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public interface RewardedAd {

    void setAdEventListener(RewardedAdEventListener listener);

    void show(Activity activity);
}
