package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.mobile.bizo.common.AppLibraryActivity;

import java.lang.ref.WeakReference;

public final class RewardedAdLoader2 extends TimedAd {
    public Activity activity;
    public final String adUnitId;
    public LoadedRewardedAd rewardedAd;
    public RewardCallback callback;

    public boolean loading;

    public RewardedAdLoader2(Activity context, String adUnitId) {
        activity = context;
        this.adUnitId = adUnitId;
        loadAd();
    }

    @Override
    public final void loadAd2() {
        activity = null;
        callback = null;
        LoadedRewardedAd rewardedAd = this.rewardedAd;
        if(rewardedAd != null) {
            ((dramerex.u63) rewardedAd).setAdEventCallback(null);
            this.rewardedAd = null;
        }
    }

    public final AdRequest2 buildAdRequest() {
        AdRequestBuilder builder = new AdRequestBuilder(adUnitId);
        if (activity == null || AppLibraryActivity.needsAdConsent(activity)
                && !AppLibraryActivity.getPreferences(activity).getBoolean("personalizedAdsAccepted", false)
                || !AppLibraryActivity.canPersonalizeAds(activity)) {
            // Forbid showing personalized ads
            Bundle extra = new Bundle();
            extra.putString("npa", "1");
            builder.addExtras(extra);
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
            LoadedRewardedAd.load(buildAdRequest(), holder);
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
            ((dramerex.u63) rewardedAd).setAdEventCallback(null);
            rewardedAd = null;
        }

        if (rewardedAd != null) {
            RewardedEventHandler eventHandler = new RewardedEventHandler(this, callback);
            ((dramerex.u63) rewardedAd).setAdEventCallback(eventHandler);

            Activity activity = this.activity;
            ShowCallback dismissCallback = new ShowCallback(0, this, callback);
            final dramerex.u63 ad = (dramerex.u63) rewardedAd;
            dramerex.un1 dispatcher = ad.b;
            dramerex.fm0 manager;
            dramerex.fm0 lockTarget = manager = dispatcher.j();
            synchronized (lockTarget) {
                manager.o = dismissCallback;
            }
            dispatcher.a(activity);
        } else {
            loadAd();
            return false;
        }
        return true;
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
