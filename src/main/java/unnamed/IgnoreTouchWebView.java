/*
 * WebView that still passes touches and clicks to its own handling but returns false, so each
 * event counts as not handled.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class IgnoreTouchWebView extends WebView {
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return false;
    }

    public IgnoreTouchWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
