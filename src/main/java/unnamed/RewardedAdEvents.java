package unnamed;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

/**
 * The events of a YandexRewardedAd being shown, handed to the show request's handler. The ad is
 * used up once shown, so when it is dismissed or fails to show the next one starts loading.
 */
public final class RewardedAdEvents implements RewardedAdEventListener {
    public final YandexRewardedAd owner;
    public final DialogHandler handler;
    public final RewardedAd ad;

    public RewardedAdEvents(YandexRewardedAd owner, DialogHandler handler, RewardedAd ad) {
        this.owner = owner;
        this.handler = handler;
        this.ad = ad;
    }

    @Override
    public void onAdShown() {
        handler.onAdOpened(owner);
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        Logger3.log("YandexRewarded", "show failed: " + adError.getDescription());
        ad.setAdEventListener(null);
        handler.onAdNotShown(owner);
        owner.loadAd();
    }

    @Override
    public void onAdDismissed() {
        ad.setAdEventListener(null);
        handler.onAdDismissed(owner);
        owner.loadAd();
    }

    @Override
    public void onAdClicked() {
        handler.onAdClicked(owner);
    }

    @Override
    public void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public void onRewarded(Reward reward) {
        handler.onAdRewardGranted(owner);
    }
}
