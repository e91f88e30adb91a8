/*
 * Turns ad lifecycle callbacks into analytics events named from the placement, the ad's source and
 * the action. Opened, closed, reward-granted and clicked callbacks each go through trackAdEvent.
 * Loaded, requested and failed callbacks are ignored.
 */
package unnamed;

import android.content.Context;

import com.mobile.bizo.ads.AdsWindowActivity;

/**
 * Logs ad events through the application, tagged with the placement and ad source.
 */
public class AdsAnalyticsListener extends DialogHandler {
    public final Context context;
    public final String placement;

    public AdsAnalyticsListener(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    @Override
    public void onAdClosed(AdController adController) {
        trackAdEvent("adClosed", adController);
    }

    @Override
    public void onAdOpened(AdController adController) {
        // Stores the wall-clock time of this open in the shared static Preconditions2.lastOpenTime
        // before logging.
        Preconditions2.lastOpenTime = System.currentTimeMillis();
        trackAdEvent("adOpened", adController);
    }

    @Override
    public void onAdRewardGranted(AdController adController) {
        trackAdEvent("adRewardGranted", adController);
    }

    @Override
    public final void onAdClicked(AdController adController) {
        trackAdEvent("adClicked", adController);
    }

    public final void trackAdEvent(String action, final AdController adController) {
        String adType;

        // The source is the ad unit id for a TimedAd, "local" for an AdsWindowActivity, and
        // "unknown" otherwise. A click on an AdsWindowActivity ad therefore builds its event from
        // the placement, "local" and "adClicked".
        if (adController instanceof TimedAd) {
            adType = ((TimedAd) adController).getAdUnitId();
        }
        else if (adController instanceof AdsWindowActivity) {
            adType = "local";
        }
        else {
            adType = "unknown";
        }

        // The cast requires the application context to implement AnalyticsApplication; otherwise
        // it throws ClassCastException.
        AnalyticsApplication app = (AnalyticsApplication) context.getApplicationContext();
        StringBuilder eventName = StringHelper.startBuilder(action, "_");
        app.logEvent(
                null,
                StringFormatter.buildString(
                        placement,
                        "_",
                        adType,
                        eventName
                )
        );
    }

    @Override
    public void onAdLoaded(AdController adController) {

    }

    @Override
    public void onAdRequested(AdController adController) {
    }

    @Override
    public void onAdFailed(AdController adController) {
    }

}
