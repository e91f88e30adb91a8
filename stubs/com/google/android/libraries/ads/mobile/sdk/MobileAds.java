// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: the SDK entry point,
// with the members the app calls. Starting it has no mediation adapters to start, so the SDK
// counts as initialized at once (StandInAdNetwork.sdkInitialized) and the listener is told on the
// main thread.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationConfig config,
            final OnAdapterInitializationCompleteListener listener) {
        if (context == null || config == null || listener == null) {
            throw new NullPointerException("context, config and listener must not be null");
        }
        StandInAdNetwork.sdkInitialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdapterInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    public static boolean isInitialized() {
        return StandInAdNetwork.sdkInitialized;
    }
}
