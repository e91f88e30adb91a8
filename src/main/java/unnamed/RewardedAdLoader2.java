package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.mobile.bizo.common.AppLibraryActivity;

import java.lang.ref.WeakReference;

public final class RewardedAdLoader2 extends TimedAd {
    public Activity activity;
    public final String adUnitId;
    public RewardedAd rewardedAd;
    public RewardCallback callback;

    public boolean loading;

    public RewardedAdLoader2(Activity context, String adUnitId) {
        activity = context;
        this.adUnitId = adUnitId;
        loadAd();
    }

    @Override
    public final void onDestroy() {
        activity = null;
        callback = null;
        RewardedAd rewardedAd = this.rewardedAd;
        if(rewardedAd != null) {
            rewardedAd.setAdEventCallback(null);
            this.rewardedAd = null;
        }
    }

    public final AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder(adUnitId);
        if (activity == null || AppLibraryActivity.isPersonalizedAdsConsentRequired(activity)
                && !AppLibraryActivity.getAppPreferences(activity).getBoolean("personalizedAdsAccepted", false)
                || !AppLibraryActivity.canPersonalizeAds(activity)) {
            // Forbid showing personalized ads
            Bundle extra = new Bundle();
            extra.putString("npa", "1");
            builder.setGoogleExtrasBundle(extra);
        }

        return builder.build();
    }

    @Override
    public final boolean loadAd() {
        if (loading || rewardedAd != null || activity == null
                || !ConsentManager.INSTANCE.canRequestAds(activity)) {
            return false;
        }
        ConsentManager.INSTANCE.reportNoTcString(activity, "rewarded");

        loading = true;

        try {
            WeakReference<RewardedAdLoader2> weakRef = new WeakReference<>(this);
            DelegateHolder holder = new DelegateHolder(weakRef, 3);
            RewardedAd.load(buildAdRequest(), holder);
        } catch (Throwable t) {
            loading = false;
            return false;
        }
        return true;
    }

    @Override
    public final boolean showAd(DialogHandler dialogHandler) {
        RewardCallback callback = new RewardCallback(dialogHandler);
        if (activity == null) {
            return false;
        }
        this.callback = callback;

        if (rewardedAd != null && isExpired()) {
            rewardedAd.setAdEventCallback(null);
            rewardedAd = null;
        }

        if (rewardedAd != null) {
            RewardedEventHandler eventHandler = new RewardedEventHandler(this, callback);
            rewardedAd.setAdEventCallback(eventHandler);

            Activity activity = this.activity;
            ShowCallback dismissCallback = new ShowCallback(0, this, callback);
            rewardedAd.show(activity, dismissCallback);
        } else {
            loadAd();
            return false;
        }
        return true;
    }

    /**
     * Shows the ad, when one is loaded, with a handler that follows no step.
     */
    @Override
    public final void show() {
        showAd(new DialogHandler());
    }

    @Override
    public final String getAdUnitId() {
        return "admob";
    }

    @Override
    public final boolean isAdReady() {
        return rewardedAd != null;
    }
}
