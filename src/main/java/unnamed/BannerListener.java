package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What a banner load reports to: the activity showing it, the ad unit, the banner's container and
 * whether the container hides when the banner fails.
 */
public final class BannerListener {
    public final Activity activity;
    public final String unitId;
    public final ViewGroup container;
    public final boolean hideOnFailure;

    public BannerListener(Activity activity, String unitId, ViewGroup container, boolean hideOnFailure) {
        this.activity = activity;
        this.unitId = unitId;
        this.container = container;
        this.hideOnFailure = hideOnFailure;
    }
}
