/*
 * Executing this action does two things in order. It posts an Event, carrying the ad state's event
 * sink and a message, to TaskExecutor. It then calls dispatch on the host's target with details
 * built from the host and this action's activity.
 */
package unnamed;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ActivityAction extends ActivityActionBase {
    public final Activity activity;
    public final WrappingDelegate host;

    public ActivityAction(WrappingDelegate wrappingDelegate, Activity activity) {
        this.host = wrappingDelegate;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        WrappingDelegate host = this.host;
        // The host's target must be an AdState, or execute fails with ClassCastException before
        // anything is posted.
        AdState adState = (AdState) host.target;
        EventSink eventSink = adState.sink;
        String message = StringFog.decrypt("", "");
        TaskExecutor.post(new Event(eventSink, message));
        // The dispatch is made directly on the calling thread, while the event only runs later on
        // the executor, so dispatch can happen before the event is handled.
        adState.dispatch(StringFog.decrypt("", ""), WrappingDelegate.activityInfo(host, this.activity), null, null);
    }
}
