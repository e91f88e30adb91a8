// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the entry point
// of the SDK. Initialization has no mediation adapters to start and completes at once (the
// listener is called on the main thread); rewarded video ads load nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public Map<String, AdapterStatus> getAdapterStatusMap() {
                        return Collections.emptyMap();
                    }
                });
            }
        });
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new NoFillRewardedVideoAd();
    }
}
