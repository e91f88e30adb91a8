package unnamed;

import android.app.Activity;

/**
 * Loads and shows an interstitial ad for an activity. No interstitial network is reachable here,
 * so every request ends at once with no fill and no ad is ever held.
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
        if (loading || adHolder != null || activity == null || !isAdAllowed()) {
            return false;
        }
        // The request goes out and comes back with no fill straight away.
        loading = false;
        finished = false;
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
        if (adHolder != null) {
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
