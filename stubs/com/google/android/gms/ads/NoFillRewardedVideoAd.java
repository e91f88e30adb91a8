// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the rewarded video
// ad that MobileAds.getRewardedVideoAdInstance hands out. Each loadAd ends with
// onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL) on the main thread, and show does nothing,
// unless StandInAdNetwork.fill is set: then the load ends with onRewardedVideoAdLoaded, and show
// runs opened, started, completed, the reward (StandInAdNetwork's type and amount) and closed on
// the main thread, using the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

final class NoFillRewardedVideoAd implements RewardedVideoAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        // Each load ends on the main thread with no network request; fill is read at call time,
        // not when the post runs.
        final boolean deliver = StandInAdNetwork.fill;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (deliver) {
                    loaded = true;
                    if (current != null) {
                        current.onRewardedVideoAdLoaded();
                    }
                } else if (current != null) {
                    current.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        // No video plays: opened through reward fire at once in one post, and closed in a second,
        // where the real ad fires them as its video plays.
        loaded = false;
        final String type = StandInAdNetwork.rewardType;
        final int amount = StandInAdNetwork.rewardAmount;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current == null) {
                    return;
                }
                current.onRewardedVideoAdOpened();
                current.onRewardedVideoStarted();
                current.onRewardedVideoCompleted();
                current.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return type;
                    }

                    @Override
                    public int getAmount() {
                        return amount;
                    }
                });
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdListener current = listener;
                if (current != null) {
                    current.onRewardedVideoAdClosed();
                }
            }
        });
    }

    @Override
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    @Override
    public void pause(Context context) {
    }

    @Override
    public void resume(Context context) {
    }

    @Override
    public void destroy(Context context) {
        listener = null;
        loaded = false;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
