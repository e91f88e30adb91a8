package unnamed;

public abstract class TimedAd implements AdController {
    public long loadedAt;

    // A loaded ad counts as expired after 50 minutes.
    public boolean isExpired() {
        return System.currentTimeMillis() - loadedAt > 3000000L;
    }

    public boolean isReady() {
        return true;
    }

    public final void markLoaded() {
        loadedAt = System.currentTimeMillis();
    }

    public void refreshIfExpired() {
        if (isExpired()) {
            loadAd();
        }
    }

    public abstract String getAdUnitId();

    /**
     * Lets go of the ad and what it holds, when its screen is destroyed. Nothing to release by
     * default.
     */
    public void onDestroy() {
    }

    public abstract void show();
}
