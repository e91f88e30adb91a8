// Stand-in for the Yandex Mobile Ads SDK, which is not served here: a loaded rewarded ad. One is
// made only when StandInAdNetwork.fill is set (see RewardedAdLoader).
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

public interface RewardedAd {

    void setAdEventListener(RewardedAdEventListener listener);

    void show(Activity activity);
}
