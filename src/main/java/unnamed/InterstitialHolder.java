package unnamed;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

/**
 * Holds the Yandex interstitial while it loads and once it is loaded.
 */
public final class InterstitialHolder {
    public InterstitialAd ad;
    public boolean loading;
    public long loadedAt;

    /**
     * Called once ad holds a freshly loaded interstitial; records when it arrived.
     */
    public void onAdReady() {
        loadedAt = System.currentTimeMillis();
    }
}
