package unnamed;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

/**
 * The events of an app open ad that AppOpenAdManager shows. Each is handed to the main thread as
 * an AppOpenAdTask: shown (the show is recorded), dismissed (the ad is dropped, a new one loads
 * and the handler's pending action runs) or failed to show (the loading dialog closes and the
 * pending action runs).
 */
public final class AppOpenShowCallback implements AppOpenAdEventCallback {
    public final AppOpenAdManager manager;
    /** Holds the Runnable to run once the ad is over, or null. */
    public final DelegatingHandler handler;

    public AppOpenShowCallback(AppOpenAdManager manager, DelegatingHandler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        UiThread.post(new AppOpenAdTask(this, 2));
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        UiThread.post(new AppOpenAdTask(this, 0));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        Logger3.debug("AppOpenAdmobManager", "Ad failed to show: " + error);
        UiThread.post(new AppOpenAdTask(this, error));
    }
}
