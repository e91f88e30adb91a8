// Stand-in for Unity Ads, which is not served here: initialization completes at once (the
// success callback, posted on the main thread) and no ad is ever available.
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            final IUnityAdsInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete();
            }
        });
    }

    /** Never produced here: initialization does not fail. */
    public enum UnityAdsInitializationError {
    }
}
