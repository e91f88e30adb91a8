/*
 * Receives the AppLovin banner callbacks for loading, display, clicks and fullscreen, and logs
 * each under the tag ei. Only adReceived changes state, by keeping the delivered ad in loadedAd.
 * Load and display failures are logged as errors with their code, and the other events as debug
 * messages.
 */
package unnamed;

import android.util.Log;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * The AppLovin banner adapter: loads a banner for a zone (or by size) into the view kept in
 * {@code adViewHolder}. A failed load is logged with its error code.
 */
public final class BannerAdLoader implements AppLovinAdDisplayListener, AppLovinAdClickListener, AppLovinAdViewEventListener, AppLovinAdLoadListener {
    public SdkInitializer initializer;
    public AdViewFactory adViewFactory;
    public AppLovinSdk sdk;
    public String zoneId;
    public TokenCallback adViewHolder;
    /**
     * Null until adReceived runs, then replaced by each later successful load.
     */
    public AppLovinAd loadedAd;

    @Override
    public void adReceived(AppLovinAd ad) {
        Log.d("ei", "Banner did load ad for zone: " + zoneId);
        // Stored so the ad stays reachable after the callback; zoneId is only read for the log
        // line.
        this.loadedAd = ad;
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Nothing is cleared here, so loadedAd keeps any ad from an earlier load.
        Log.e("ei", "Failed to load banner ad with error: " + errorCode);
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d("ei", "Banner displayed");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d("ei", "Banner hidden");
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Log.d("ei", "Banner clicked");
    }

    @Override
    public void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Log.d("ei", "Banner opened fullscreen");
    }

    @Override
    public void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView) {
        Log.d("ei", "Banner closed fullscreen");
    }

    @Override
    public void adLeftApplication(AppLovinAd ad, AppLovinAdView adView) {
        Log.d("ei", "Banner left application");
    }

    @Override
    public void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
        // A display failure leaves loadedAd as it was.
        Log.e("ei", "Banner failed to display with error: " + code);
    }
}
