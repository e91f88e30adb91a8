package unnamed;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Reports to the ad state that an activity was shown, with the activity's details.
 */
public final class ActivityShownTask extends ActivityActionBase {
    public final Activity activity;
    public final WrappingDelegate host;

    public ActivityShownTask(WrappingDelegate wrappingDelegate, Activity activity) {
        this.host = wrappingDelegate;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        AdState adState = (AdState) host.target;
        adState.dispatch(StringFog.decrypt("", ""), WrappingDelegate.activityInfo(host, this.activity), null, null);
    }
}
