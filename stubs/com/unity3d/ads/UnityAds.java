// Stand-in for Unity Ads, which is not served here: initialization completes at once (the
// success callback, posted on the main thread). Each load ends on the main thread with no fill,
// unless StandInAdNetwork.fill is set, when the placement is loaded; showing a loaded placement
// starts and completes it (posted on the main thread) and uses it up, showing any other fails
// with NOT_READY.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    static final Set<String> loadedPlacements = new HashSet<String>();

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

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        final boolean deliver = StandInAdNetwork.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (deliver) {
                    synchronized (loadedPlacements) {
                        loadedPlacements.add(placementId);
                    }
                    if (listener != null) {
                        listener.onUnityAdsAdLoaded(placementId);
                    }
                } else if (listener != null) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL,
                            "No fill for placement " + placementId);
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener showListener) {
        final boolean loaded;
        synchronized (loadedPlacements) {
            loaded = loadedPlacements.remove(placementId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showListener == null) {
                    return;
                }
                if (!loaded) {
                    showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY,
                            "Placement " + placementId + " is not ready");
                    return;
                }
                showListener.onUnityAdsShowStart(placementId);
                showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }

    /** Never produced here: initialization does not fail. */
    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}
