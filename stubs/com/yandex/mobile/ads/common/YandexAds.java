// Stand-in for the Yandex Mobile Ads SDK, which is not served here: the SDK entry point. The
// privacy settings are kept, and initialization completes at once (callback posted on the main
// thread) without any ad network.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class YandexAds {

    private static volatile boolean userConsent;
    private static volatile boolean ageRestricted;

    private YandexAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void setAgeRestricted(boolean restricted) {
        ageRestricted = restricted;
    }

    public static void initialize(Context context, final InitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationCompleted();
            }
        });
    }
}
