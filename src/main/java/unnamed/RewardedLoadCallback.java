package unnamed;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;

/**
 * The end of a YandexRewardedAd load: a loaded ad is kept (and timed for expiry); a failure only
 * ends the load, so a later showAd starts a new one.
 */
public final class RewardedLoadCallback implements RewardedAdLoadListener {
    public final YandexRewardedAd owner;

    public RewardedLoadCallback(YandexRewardedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        owner.loading = false;
        // A screen destroyed meanwhile takes no ad.
        if (owner.activity == null) {
            return;
        }
        owner.ad = rewardedAd;
        owner.markLoaded();
    }

    @Override
    public void onAdFailedToLoad(AdRequestError error) {
        owner.loading = false;
        Logger3.log("YandexRewarded", "load failed: code=" + error.getCode() + ", " + error.getDescription());
    }
}
