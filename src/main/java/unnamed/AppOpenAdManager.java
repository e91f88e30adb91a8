package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.mobile.bizo.common.AppLibraryActivity;
import com.mobile.bizo.videolibrary.FrameChooser;
import com.mobile.bizo.videolibrary.PurchaseChecks;
import com.mobile.bizo.videolibrary.VideoEditor;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows an app open ad when the app comes to the foreground. Activity lifecycle callbacks track
 * the current activity, which hosts the ad.
 */
public final class AppOpenAdManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public static boolean showingAd;

    public ReverseApp2 appContext;

    public AppOpenState adState;

    public float showIntervalHours;

    public DelegateHolder loadCallback;

    public AppOpenAd appOpenAd;

    public boolean isLoading;
    public boolean loadFailed;

    public long loadTime;

    public Activity currentActivity;

    public Dialog loadingDialog;

    public final void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.
        ReverseApp2 app = appContext;
        // A cached ad that is still fresh, or a request already in flight, makes a second request
        // pointless.
        if (isAdAvailable() || isLoading) return;

        // Ensure we can make ad requests.
        if (!ConsentManager.INSTANCE.canRequestAds(app)) {
            // Do not load if we can't make ad requests.
            return;
        }

        // Ensure we have a mobile ads SDK instance.
        if (!MobileAds.isInitialized()) {
            // Do not load if there is no mobile ads SDK instance.
            return;
        }

        // Set before the request so a re-entrant call returns early. loadFailed is cleared so an
        // earlier failure does not linger.
        isLoading = true;
        loadFailed = false;

        // Initiate ad load
        ConsentManager.INSTANCE.reportNoTcString(app, "appopen");
        loadCallback = new DelegateHolder(this, 5);

        // Construct an ad request.
        final AdRequest request = new AdRequest.Builder(app.getAppOpenAdUnitId()).build();
        // A synchronous throw resets isLoading, so a later call can retry.
        try {
            // Request an ad to be loaded.
            AppOpenAd.load(request, loadCallback);
        } catch (Throwable t) {
            // Unable to load the ad.
            isLoading = false;
            loadFailed = true;
        }
    }

    public final boolean isAdAvailable() {
        final long now = new Date().getTime();
        // 14400000 ms is 4 hours. An older ad counts as unavailable even though appOpenAd is still
        // set.
        return appOpenAd != null && (now - loadTime) < 14400000;
    }

    /**
     * Returns true only once the ad has been handed over for showing. When no ad is ready, this
     * starts a new load and returns false.
     */
    public final boolean showAdIfAvailable(
            final DelegatingHandler dh,
            final float minimalHours
    ) {

        // Check that consent allows ad requests.
        if (ConsentManager.INSTANCE.canRequestAds(appContext)) {
            // Check if enough time passed since last ad was shown.
            final SharedPreferences preferences = appContext.getSharedPreferences("appOpenAdmob_preferences", Context.MODE_PRIVATE);
            final long lastModifyTs = preferences.getLong("lastShow", 0);
            // A missing "lastShow" defaults to 0, so the first show passes the interval check.
            // Example: 90 minutes since the last show gives 1.5 hours.
            final float diffHours = ((float) (System.currentTimeMillis() - lastModifyTs)) / 1000.f / 3600.f;
            if (!(diffHours < minimalHours)) {
                final AppOpenState state = adState;
                // With no adState, the onboarding, GDPR, editor and ad-free checks are all
                // skipped.
                if (state != null) {
                    // Check the app state that allows an app open ad to be shown.
                    final ReverseApp2 app = (ReverseApp2) state.app;
                    final boolean canShow;
                    if (app.getApplicationContext().getSharedPreferences("CookiesPreferences", Context.MODE_PRIVATE)
                            .getBoolean("onboardingShowed", false)) {
                        // The flag is cleared as it is read, so it suppresses exactly one show.
                        if (app.isSuppressAppOpenAd()) {
                            app.setSuppressAppOpenAd(false);
                            canShow = false;
                        } else if ((!ConsentManager.isConsentRequired(app.getApplicationContext())
                                || AppLibraryActivity.getAppPreferences(app.getApplicationContext()).getBoolean("gdprAccepted", false))
                                && !VideoEditor.isRunning && !FrameChooser.isRunning() && ((AtomicBoolean) state.enabled).get()) {
                            canShow = !PurchaseChecks.isPremium(app);
                        } else {
                            canShow = false;
                        }
                    } else {
                        canShow = false;
                    }
                    if (!canShow) {
                        return false;
                    }
                }
                // Show the ad if one isn't already showing.
                if (!showingAd && isAdAvailable()) {
                    final Activity currentActivityVal = currentActivity;
                    if (currentActivityVal != null) {
                        final AppOpenShowCallback callback =
                                new AppOpenShowCallback(
                                        this,
                                        dh
                                );
                        // Any earlier dialog is dropped first. Dismiss errors are ignored because
                        // its window may already be gone.
                        if (loadingDialog != null) {
                            try {
                                loadingDialog.dismiss();
                            } catch (Throwable t) {
                            }
                        }
                        loadingDialog = null;
                        // No dialog can be shown over an activity that is finishing or destroyed.
                        if (currentActivityVal.isFinishing() || currentActivityVal.isDestroyed()) {
                            return false;
                        }
                        // An opaque full-screen, non-cancelable backdrop covers the activity while
                        // the ad opens.
                        final Dialog dialog = new Dialog(currentActivityVal, android.R.style.Theme_Black_NoTitleBar);
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(Color.rgb(36, 36, 36)));
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            window.setWindowAnimations(0);
                        }
                        try {
                            // If the window cannot be added, the ad is left unshown and false is
                            // reported.
                            dialog.show();
                        } catch (Throwable t) {
                            return false;
                        }
                        loadingDialog = dialog;
                        // Register the full-screen callback, then show the ad.
                        appOpenAd.setAdEventCallback(callback);
                        appOpenAd.show(currentActivity);
                        // Dismiss the loading dialog later if it is still up.
                        final Dialog loadingDialogVal = loadingDialog;
                        // Posted on the main looper, so the timeout runs on the UI thread whatever
                        // thread called this.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(
                                new LoadingDialogTimeout(this, loadingDialogVal, handler),
                                5000);
                        return true;
                    }
                } else {
                    // Ad was not ready to be shown. Try to load another one.
                    loadAd();
                }
            }
        }
        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A foreground start uses the configured interval and passes no handler.
        showAdIfAvailable(null, showIntervalHours);
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed record the activity, so it is set before a show is attempted.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one. Shows then return false
        // until the next start or resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
