package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/**
 * Loads and shows an interstitial ad (Google Mobile Ads) for an activity; adHolder holds the
 * loaded InterstitialAd until it is shown.
 */
public class AdLoader extends TimedAd {
    public Activity activity;
    public final String adUnitId;
    /**
     * Set by the creator (VideoPlayer's loader passes its own choice); kept with the loader.
     */
    public final boolean flag;
    public Object adHolder;
    public boolean loading;
    /**
     * True while a load is still running; a caller waiting for the ad polls until it clears.
     */
    public boolean finished;
    private boolean done;

    public AdLoader(Activity activity, String adUnitId, boolean flag) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.flag = flag;
    }

    /**
     * Whether this screen may show ads at all; subclasses turn it off for the full version.
     */
    public boolean isAdAllowed() {
        return true;
    }

    @Override
    public boolean loadAd() {
        if (loading || isAdReady() || activity == null || TextUtils.isEmpty(adUnitId) || !isAdAllowed()) {
            return false;
        }
        loading = true;
        finished = false;
        InterstitialAd.load(new AdRequest.Builder(adUnitId).build(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                adHolder = ad;
                markLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
        return true;
    }

    @Override
    public boolean isAdReady() {
        return adHolder != null && !isExpired();
    }

    @Override
    public boolean isReady() {
        return adHolder != null;
    }

    @Override
    public boolean showAd(DialogHandler dialogHandler) {
        if (!isAdReady()) {
            loadAd();
            return false;
        }
        show();
        return true;
    }

    @Override
    public void show() {
        if (adHolder != null && activity != null) {
            ((InterstitialAd) adHolder).show(activity);
            adHolder = null;
            done = true;
        }
    }

    /**
     * True once the held ad has been shown.
     */
    public boolean isDone() {
        return done;
    }

    /**
     * Drops the held ad and the activity.
     */
    public void release() {
        adHolder = null;
        activity = null;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }
}
