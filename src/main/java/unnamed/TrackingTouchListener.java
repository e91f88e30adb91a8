/*
 * Wraps another touch listener. Each touch event goes to a TouchTracker first and is then passed
 * to the wrapped listener, whose result is returned.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TrackingTouchListener extends ListenerWrapper implements View.OnTouchListener {

    public static final String TAG = StringFog.decrypt("", "");
    public final TouchTracker tracker;

    public TrackingTouchListener(View.OnTouchListener originalListener,
                                 TouchTracker tracker) {
        super(originalListener);
        this.tracker = tracker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Anything the tracker throws is logged and swallowed, so the wrapped listener still
        // receives the event.
        try {
            tracker.track(this, view, event);
        } catch (Throwable t) {
            AdQualityLogger.logException(TAG, StringFog.decrypt("", ""), t, false);
        }
        if (original != null ) {
            return ((View.OnTouchListener) original).onTouch(view, event);
        }
        // With no wrapped listener, the event is not consumed.
        return false;
    }
}
