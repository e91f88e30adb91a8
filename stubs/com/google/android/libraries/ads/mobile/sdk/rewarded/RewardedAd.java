// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: a rewarded ad. Each load
// ends on the main thread: with no fill (onAdFailedToLoad, NO_FILL), unless
// StandInAdNetwork.fill is set, when an ad is delivered (onAdLoaded). Showing a delivered ad runs
// on the main thread: showed, impression, the reward (StandInAdNetwork's type and amount) to the
// listener, then dismissed; a second show of the same ad fails with AD_REUSED and grants nothing.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class RewardedAd {


    private final AdRequest request;
    private volatile RewardedAdEventCallback adEventCallback;
    private boolean shown;

    private RewardedAd(AdRequest request) {
        this.request = request;
    }

    public static void load(final AdRequest request, final AdLoadCallback<RewardedAd> callback) {
        if (request == null || callback == null) {
            throw new NullPointerException("request and callback must not be null");
        }
        final boolean deliver = StandInAdNetwork.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (deliver) {
                    callback.onAdLoaded(new RewardedAd(request));
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL,
                            "No fill for ad unit " + request.getAdUnitId()));
                }
            }
        });
    }

    public String getAdUnitId() {
        return request.getAdUnitId();
    }

    public RewardedAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(RewardedAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener onUserEarnedRewardListener) {
        final boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        final RewardItem reward = new RewardItem(StandInAdNetwork.rewardType, StandInAdNetwork.rewardAmount);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedAdEventCallback callback = adEventCallback;
                if (reused) {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new FullScreenContentError(
                                FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown."));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (onUserEarnedRewardListener != null) {
                    onUserEarnedRewardListener.onUserEarnedReward(reward);
                }
            }
        });
        if (!reused) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    RewardedAdEventCallback callback = adEventCallback;
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
