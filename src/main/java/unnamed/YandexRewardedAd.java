/*
 * Wraps a Yandex rewarded ad as a TimedAd. Ads are loaded through a reused RewardedAdLoader, the
 * instance holds at most one loaded ad, and each show takes that ad out. Load results go to
 * RewardedLoadCallback and display events to RewardedAdEvents, and the loading flag blocks a
 * second request while one is pending. onDestroy cancels loading and clears the activity, after
 * which loadAd does nothing.
 */
package unnamed;

import com.mobile.bizo.videolibrary.BaseMusicActivity;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

public final class YandexRewardedAd extends TimedAd {

    public BaseMusicActivity activity;

    public RewardedAdLoader loader;

    public RewardedAd ad;

    public boolean loading;


    public YandexRewardedAd(final BaseMusicActivity activity) {
        this.activity = activity;
        // The IndexedTask is queued to run after Yandex SDK initialization instead of running in
        // the constructor.
        YandexSdkInitializer.runAfterYandexInit(activity, new IndexedTask(this, 23));
    }


    @Override
    public boolean showAd(DialogHandler adHandler) {
        // An expired ad is dropped, so the branch below reloads instead of showing a stale ad.
        if (isAdReady() && isExpired()) {
            ad = null;
        }

        if (!isAdReady()) {
            loadAd();
            adHandler.onAdNotShown(YandexRewardedAd.this);
            return false;
        }

        // The ad is taken out before show, so a second call cannot show it again. A failed show
        // does not restore it but starts a fresh load.
        final RewardedAd ad = this.ad;
        this.ad = null;

        try {
            ad.setAdEventListener(new RewardedAdEvents(this, adHandler, ad));
            ad.show(activity);
            return true;
        } catch (Throwable t) {
            Logger3.error("YandexRewarded", "showFullscreenAd failed", t);
            loadAd();
            adHandler.onAdNotShown(YandexRewardedAd.this);
            return false;
        }
    }

    /**
     * Shows the ad, when one is loaded, with a handler that follows no step.
     */
    @Override
    public void show() {
        showAd(new DialogHandler());
    }

    @Override
    public boolean isAdReady() {
        return ad != null;
    }

    @Override
    public String getAdUnitId() {
        return "yandex";
    }

    @Override
    public void onDestroy() {
        try {
            if (loader != null) {
                loader.cancelLoading();
            }
            if (ad != null) {
                ad.setAdEventListener(null);
            }
        } catch (Throwable t) {
            Logger3.error("YandexRewarded", "onDestroy failed", t);
        }
        // The ad and the activity are cleared even if the cleanup above threw.
        ad = null;
        activity = null;
    }

    @Override
    public boolean loadAd() {
        // Returns true only when a request was started. It returns false while a load is pending,
        // while an ad is held, and after onDestroy has cleared the activity.
        if (!loading && !isAdReady() && activity != null) {
            loading = true;
            try {
                if (loader == null) {
                    loader = new RewardedAdLoader(activity);
                }

                loader.loadAd(new AdRequest.Builder("YANDEX_REWARDED_AD_UNIT_ID").build(), new RewardedLoadCallback(this));
                return true;
            } catch (Throwable t) {
                Logger3.error("YandexRewarded", "loadAd failed", t);
                loading = false;
                return false;
            }
        }

        return false;
    }

}
