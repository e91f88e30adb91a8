/*
 * Application base that sets up app-wide services when the process starts. In the app's main
 * process only, it registers activity tracking, posts deferred initialization to the main looper,
 * schedules a promotion download and starts Firebase Remote Config. In every process it observes
 * the process lifecycle and stores start and stop times in the rating preferences. Subclasses
 * supply the remote-config defaults. The content managers are built lazily and cached in fields.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mobile.bizo.promotion.PromotionContentHelper;
import com.mobile.bizo.rating.RateActivity;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.reverse.ReverseVideoEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AppTracker extends Application implements LifecycleObserver {
    /**
     * Used in onCreate as the delay before the promotion download.
     */
    public static final long TIMEOUT_MS;
    public static final String SERVER_IP;
    public static final String SERVER_HOST;
    public static final Object LOCK;
    public static final List TEST_DEVICE_IDS = Arrays.asList("B84C5C46E19DF8F58612BB8641DC80C3");
    public StoredContent storedContent;

    static
    {
        SERVER_IP = "203.0.113.10";
        SERVER_HOST = "backend.example";
        TIMEOUT_MS = 5000L;
        LOCK = new Object();
    }

    public ContentDownloadManager interstitialManager;
    public ContentDownloadManager nativeAdsManager;
    public DelegatingHandler serviceLocator;
    public ContentDownloadManager promoManager;
    public ContentDownloadManager rewardedManager;

    public static final Object NULL_LOCK = null;

    public AppTracker() {
    }

    /**
     * Calls SystemProperties.get by reflection because the class isn't part of the public SDK. Any
     * failure, such as a missing class or method or a security error, is swallowed and returns the
     * empty string.
     */
    public static String getSystemProperty(String key) {
        String sres = "";
        try {
            sres = (String)Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch(Throwable ignored) {
        }
        return sres;
    }

    /**
     * Returns true only for the exact value "1". Unset or unreadable properties return false.
     */
    public static boolean isSystemPropertyEnabled(String key) {
        return "1".equals(getSystemProperty(key));
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP only when the whole process leaves the foreground, not
     * for each activity. apply() writes the timestamp asynchronously.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void appInBackground() {
        SharedPreferences prefs = RateActivity.getRatingPreferences(getApplicationContext());
        prefs.edit().putLong("lastAppOnStop", System.currentTimeMillis()).apply();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void appInForeground() {
        SharedPreferences prefs = RateActivity.getRatingPreferences(getApplicationContext());
        prefs.edit().putLong("lastAppOnStart", System.currentTimeMillis()).apply();
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        // MultiDex.install must run after super.attachBaseContext so the base context exists
        // before secondary dex files load.
        super.attachBaseContext(baseContext);
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * Built on the first call and reused afterwards. The third download key is "image" followed by
     * the lower-cased image variant.
     */
    public final ContentDownloadManager getNativeAdsManager() {
        if(nativeAdsManager == null) {
            nativeAdsManager = new ContentDownloadManager(getApplicationContext(), "NativeAdsManager", "native_ads", false);
            nativeAdsManager.downloadKeys = new String[]{"icon", "image", "image" + Util.getImageVariant().toLowerCase()};
        }
        return nativeAdsManager;
    }

    public abstract HashMap getRemoteConfigDefaults();

    /**
     * Each call builds a new helper with its own data listener, so callers never share one
     * instance.
     */
    public final PromotionContentHelper buildProPromoConfig() {
        Intent autoloadProBuy = new Intent(this, ReverseVideoEditor.class)
                .putExtra("autoloadProBuy", "1");

        PromotionContentHelper promoManager = new PromotionContentHelper(20);
        promoManager.setDataListener(new PromoListener());

        return promoManager;
    }

    /**
     * Rebuilds promotions from the persisted entries and keeps only those whose signature
     * verifies. A faulty entry, for example one whose value isn't a String and so fails the cast,
     * is logged and skipped so the remaining entries are still checked.
     */
    public final ScheduleWindow getPromotionContent() {
        List promoContent = buildProPromoConfig().getDataManager(this).fromSharedPreferences();
        ArrayList arrayList = new ArrayList();
        for(Object item : promoContent) {
            Map content = (Map)item;
            try {
                ScheduleWindow promoData = new ScheduleWindow((String)content.get("start"),
                        (String)content.get("end"),
                        (String)content.get("timezone"),
                        (String)content.get("sku"),
                        (String)content.get("title"),
                        PromotionContentHelper.getLocalizedTexts("title", content),
                        (String)content.get("text"),
                        PromotionContentHelper.getLocalizedTexts("text", content),
                        (String)content.get("hash"));
                if(promoData.verifySignature()) {
                    arrayList.add(promoData);
                }
            } catch(Throwable throwable) {
                Logger3.logError("PromotionContentHelper", "Failed to create downloaded promotion data", throwable);
            }
        }
        // The first valid entry in stored order wins. Returns null when no entry passes.
        return arrayList.isEmpty() ? (ScheduleWindow)null : (ScheduleWindow)arrayList.get(0);
    }

    public final void logFirebaseEvent(Bundle bundle, String s) {
        FirebaseAnalytics.getInstance(this).logEvent(s, bundle);
    }

    /**
     * For example, logValueEvent("x", 2.5) logs event "x" with a bundle holding value=2.5.
     */
    public final void logValueEvent(String str, double value) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        logFirebaseEvent(bundle, str);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context appCtx = getApplicationContext();
        String myPackageName = appCtx.getPackageName();
        String processName = com.mobile.bizo.common.Util.getProcessName(appCtx);
        // Application.onCreate runs in every process of the app. Comparing the process name with
        // the package name limits this setup to the main process.
        if(myPackageName.equals(processName)) {
            ArrayList arrayList = ActivityTracker.activities;
            registerActivityLifecycleCallbacks(new ActivityTrackerCallbacks());
            TabIndicatorHelper helper = new TabIndicatorHelper(16);
            AdTracker tracker = new AdTracker(16);
            ExecutorService service = Executors.newSingleThreadExecutor();
            // Posting to the main looper makes this work run only after onCreate has returned.
            new Handler(Looper.getMainLooper()).post(new DeferredInitRunnable(helper, service, tracker));
        }
        try {
        	Class asyncTaskCls = Class.forName("android.os.AsyncTask");
        } catch(Throwable ignored) {
        }
        // Unlike the guarded blocks, this observer is registered in every process.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appCtx = getApplicationContext();
        myPackageName = appCtx.getPackageName();
        processName = com.mobile.bizo.common.Util.getProcessName(appCtx);
        if(myPackageName.equals(processName)) {

            serviceLocator = new DelegatingHandler(this, 16);

            Intent autoBuyIntent = new Intent(this, ReverseVideoEditor.class)
                    .putExtra("autoloadProBuy", "1");

            PromotionContentHelper config = buildProPromoConfig();
            // The download is scheduled to start after TIMEOUT_MS, which is 5000 ms.
            config.scheduleDownloadAfter(this, true, TIMEOUT_MS);
            try
            {
                FirebaseRemoteConfig firebaseInstance = FirebaseRemoteConfig.getInstance();
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(21600L)
                        .build();
                firebaseInstance.setConfigSettingsAsync(settings);
                firebaseInstance.setDefaultsAsync(getRemoteConfigDefaults());
                firebaseInstance.fetchAndActivate().addOnCompleteListener(new RemoteConfigCompleteListener(3, this, firebaseInstance));
            } catch(IllegalStateException throwable) {
                Logger3.logError("AppLibraryApp", "initFirebaseRemoteConfig failed", throwable);
            }
        }
    }
}
