/*
 * Two flags drive the cycle. loadAd starts a load only when neither loading nor loaded is set and
 * an activity is held; the SDK's load callbacks clear loading and set loaded on success; showAd
 * uses up loaded before showing. Each end of a show, failed or completed, calls loadAd again, so a
 * fresh ad starts loading without the caller asking.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * A Unity Ads placement as one of a screen's ad sources. It loads once the Unity SDK is
 * initialized (UnityAdsInitListener); a shown ad is used up and the next one starts loading. A
 * show that completes (not skipped) grants the reward.
 */
public class UnityAdLoader extends TimedAd implements IUnityAdsLoadListener {
    public Activity activity;
    public final String placementId;
    public boolean loading;
    public boolean loaded;

    public UnityAdLoader(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public boolean loadAd() {
        if (loading || loaded || activity == null) {
            return false;
        }
        // Set before the request, so a second loadAd while the SDK works returns false.
        loading = true;
        UnityAds.load(placementId, this);
        return true;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        loading = false;
        loaded = true;
        markLoaded();
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // A failure leaves loaded false and does not retry; the next loadAd or showAd call starts
        // a new load.
        loading = false;
        Logger3.log("UnityAdLoader", "load failed: " + error + ", " + message);
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public boolean showAd(final DialogHandler dialogHandler) {
        // With nothing ready, a show request becomes a load request and returns false without
        // calling the handler.
        if (!loaded || activity == null) {
            loadAd();
            return false;
        }
        // Cleared before showing, so the same ad is never shown twice and isAdReady stays false
        // until the reload finishes.
        loaded = false;
        UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                dialogHandler.onAdNotShown(UnityAdLoader.this);
                loadAd();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                dialogHandler.onAdOpened(UnityAdLoader.this);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                dialogHandler.onAdClicked(UnityAdLoader.this);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // A skipped show still dismisses but grants no reward.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    dialogHandler.onAdRewardGranted(UnityAdLoader.this);
                }
                dialogHandler.onAdDismissed(UnityAdLoader.this);
                loadAd();
            }
        });
        return true;
    }

    /**
     * Shows the ad, when one is loaded, with a handler that follows no step.
     */
    @Override
    public void show() {
        showAd(new DialogHandler());
    }

    @Override
    public String getAdUnitId() {
        return "unity";
    }

    @Override
    public void onDestroy() {
        // Without an activity, loadAd and showAd return false, so late SDK callbacks start no new
        // load.
        activity = null;
    }
}
