// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: an interstitial ad. Each
// load ends on the main thread: with no fill (onAdFailedToLoad, NO_FILL), unless
// StandInAdNetwork.fill is set, when an ad is delivered (onAdLoaded). Showing a delivered ad runs
// its event callback on the main thread (showed, impression, then dismissed); a second show of
// the same ad fails with AD_REUSED.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.StandInAdNetwork;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Stub interstitial: no network is contacted; load delivers an ad only when StandInAdNetwork.fill
 * was set at the call.
 */
public final class InterstitialAd {


    private final AdRequest request;
    private volatile InterstitialAdEventCallback adEventCallback;
    private boolean shown;

    private InterstitialAd(AdRequest request) {
        this.request = request;
    }

    public static void load(final AdRequest request, final AdLoadCallback<InterstitialAd> callback) {
        if (request == null || callback == null) {
            throw new NullPointerException("request and callback must not be null");
        }
        final boolean deliver = StandInAdNetwork.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (deliver) {
                    callback.onAdLoaded(new InterstitialAd(request));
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

    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    /**
     * The activity is ignored and nothing is displayed, unlike the real SDK, which shows the ad
     * full screen.
     */
    public void show(Activity activity) {
        final boolean reused;
        synchronized (this) {
            reused = shown;
            shown = true;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdEventCallback callback = adEventCallback;
                if (callback == null) {
                    return;
                }
                if (reused) {
                    callback.onAdFailedToShowFullScreenContent(new FullScreenContentError(
                            FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown."));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        if (!reused) {
            // Dismissal follows at once, not when the user closes the ad.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdEventCallback callback = adEventCallback;
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
