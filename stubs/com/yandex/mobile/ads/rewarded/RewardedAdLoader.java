// Stand-in for the Yandex Mobile Ads SDK, which is not served here: every load reports no fill
// through onAdFailedToLoad, posted on the main thread, unless cancelLoading() came first. When
// StandInAdNetwork.fill is set, the load delivers a rewarded ad (onAdLoaded) instead.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.StandInAdNetwork;

public final class RewardedAdLoader {

    private static final int NO_FILL = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int generation;

    public RewardedAdLoader(Context context) {
    }

    public void loadAd(final AdRequest request, final RewardedAdLoadListener listener) {
        final int requestGeneration = generation;
        final boolean deliver = StandInAdNetwork.fill;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (requestGeneration != generation || listener == null) {
                    return;
                }
                if (deliver) {
                    listener.onAdLoaded(new StandInRewardedAd());
                    return;
                }
                listener.onAdFailedToLoad(new AdRequestError(NO_FILL,
                        "No fill for ad unit " + request.getAdUnitId()));
            }
        });
    }

    public void cancelLoading() {
        generation++;
    }
}
