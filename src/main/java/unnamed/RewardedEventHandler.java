package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;

/**
 * The events of an ad that a RewardedAdLoader2 shows, handed to the show request's handler on
 * the main thread. Once the ad is dismissed or could not be shown it is used up: the loader drops
 * it and loads the next one.
 */
public final class RewardedEventHandler implements RewardedAdEventCallback {
    public final RewardedAdLoader2 loader;
    public final RewardCallback callback;

    public RewardedEventHandler(RewardedAdLoader2 loader, RewardCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                callback.handler.onAdOpened(loader);
            }
        });
    }

    @Override
    public void onAdClicked() {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                callback.handler.onAdClicked(loader);
            }
        });
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                loader.rewardedAd = null;
                callback.handler.onAdDismissed(loader);
                loader.loadAd();
            }
        });
    }

    @Override
    public void onAdFailedToShowFullScreenContent(final FullScreenContentError error) {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                Logger3.debug("RewardedAdLoader", "Ad failed to show: " + error);
                loader.rewardedAd = null;
                callback.handler.onAdNotShown(loader);
                loader.loadAd();
            }
        });
    }
}
