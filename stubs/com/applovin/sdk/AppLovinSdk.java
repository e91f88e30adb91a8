// Stand-in for the AppLovin SDK, which is not served here: one SDK object per application whose
// ad service loads nothing and reports no fill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {

    private static AppLovinSdk instance;

    private final AppLovinAdService adService = new NoFillAdService();

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    private static final class NoFillAdService implements AppLovinAdService {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener) {
            reportNoFill(listener);
        }

        @Override
        public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
            reportNoFill(listener);
        }

        /**
         * Every load, with or without a zone id, fails with NO_FILL posted to the main thread; the
         * real AppLovin service requests an ad from its servers.
         */
        private void reportNoFill(final AppLovinAdLoadListener listener) {
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                }
            });
        }
    }
}
