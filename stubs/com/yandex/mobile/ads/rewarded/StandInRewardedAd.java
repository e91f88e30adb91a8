// Stand-in for the Yandex Mobile Ads SDK, which is not served here (not a class of the real
// library): the rewarded ad RewardedAdLoader delivers when StandInAdNetwork.fill is set. Showing
// it runs the listener on the main thread: shown, impression, the reward (StandInAdNetwork's type
// and amount), then dismissed; a second show fails (onAdFailedToShow) and grants nothing.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.StandInAdNetwork;

final class StandInRewardedAd implements RewardedAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RewardedAdEventListener listener;
    private boolean shown;

    @Override
    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        final boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        final String type = StandInAdNetwork.rewardType;
        final int amount = StandInAdNetwork.rewardAmount;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedAdEventListener current = listener;
                if (current == null) {
                    return;
                }
                if (reused) {
                    current.onAdFailedToShow(new AdError("The ad has already been shown."));
                    return;
                }
                current.onAdShown();
                current.onAdImpression(null);
                current.onRewarded(new Reward() {
                    @Override
                    public int getAmount() {
                        return amount;
                    }

                    @Override
                    public String getType() {
                        return type;
                    }
                });
            }
        });
        if (!reused) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdEventListener current = listener;
                    if (current != null) {
                        current.onAdDismissed();
                    }
                }
            });
        }
    }
}
