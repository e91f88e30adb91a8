/*
 * Queues work until the Yandex Mobile Ads SDK is initialized, and starts initialization only on
 * the first request. runAfterYandexInit runs a runnable at once if initialization has finished.
 * Otherwise it queues the runnable, and the first caller also sets consent and age flags and calls
 * YandexAds.initialize. runPendingRunnables marks completion and posts the queue to the main
 * thread; it also runs when initialization throws. The flags and the queue are only touched under
 * lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.videolibrary.BaseActivity;
import com.yandex.mobile.ads.common.YandexAds;

import java.util.ArrayList;

public abstract class YandexSdkInitializer {
    public static final ArrayList pendingRunnables = new ArrayList();
    public static final Object lock = new Object();
    public static boolean initStarted;
    public static boolean initialized;

    public static void runPendingRunnables() {
        ArrayList runnables;
        Object obj = lock;
        synchronized (obj) {
            initialized = true;
            ArrayList arrayList = pendingRunnables;
            // Copying and then clearing under the lock lets the posting happen outside it. Setting
            // initialized first means later callers run directly instead of queuing.
            runnables = new ArrayList(arrayList);
            arrayList.clear();
        }
        // Run every queued runnable on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        int size = runnables.size();
        for (int i = 0; i < size; i++) {
            Object item = runnables.get(i);
            Runnable runnable = (Runnable) item;
            handler.post(runnable);
        }
    }

    public static void runAfterYandexInit(BaseActivity activity, Runnable runnable) {
        Object obj = lock;
        synchronized (obj) {
            if (initialized) {
                // Runs on the calling thread while holding lock, unlike queued runnables, which
                // are posted to the main thread.
                runnable.run();
                return;
            } else {
                pendingRunnables.add(runnable);
                if (initStarted) {
                    return;
                } else {
                    // Only the first caller goes on to initialize. Later callers just queue and
                    // return.
                    initStarted = true;
                }
            }
        }
        // The SDK calls run outside the lock, so other threads can keep queuing meanwhile.
        Context applicationContext = activity.getApplicationContext();
        try {
            boolean consentRequired = AppLibraryActivity.isPersonalizedAdsConsentRequired(applicationContext);
            boolean userConsent = true;
            // Consent is true when it is not required. Otherwise it is the stored preference, or
            // false if that preference is absent.
            if (consentRequired) {
                userConsent = AppLibraryActivity.getAppPreferences(applicationContext).getBoolean("personalizedAdsAccepted", false);
            }
            YandexAds.setUserConsent(userConsent);
            boolean adultConfirmed = AppLibraryActivity.isAdultConfirmed(applicationContext);
            // Age restriction is on unless adulthood was confirmed.
            YandexAds.setAgeRestricted(!adultConfirmed);
            YandexAds.initialize(applicationContext, new YandexInitListener(0));
        } catch (Throwable error) {
            Logger3.logError("YandexSdkInitializer", "Yandex SDK init failed", error);
            // Draining the queue on failure means queued work still runs after a failed
            // initialization.
            runPendingRunnables();
        }
    }

}
