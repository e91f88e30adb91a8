// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: a banner view.
// It stays empty: each loadAd ends with AdListener.onAdFailedToLoad (no fill), posted on the main
// thread, unless StandInAdNetwork.fill is set, when it ends with onAdLoaded and onAdImpression.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean deliver = StandInAdNetwork.fill;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = adListener;
                if (destroyed || listener == null) {
                    return;
                }
                if (deliver) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                } else {
                    listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
