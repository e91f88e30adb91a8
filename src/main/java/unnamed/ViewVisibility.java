/*
 * Checks a view in a fixed order: detached, then GONE, INVISIBLE, any other non-VISIBLE value,
 * then fully transparent; the first check that matches names the reason, and null means none
 * matched.
 */
package unnamed;

import android.view.View;

/**
 * Why a view is not visible, or null when it is.
 */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static String hiddenReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        int visibility = view.getVisibility();
        if (visibility == View.GONE) {
            return "viewGone";
        }
        if (visibility == View.INVISIBLE) {
            return "viewInvisible";
        }
        if (visibility != View.VISIBLE) {
            return "viewNotVisible";
        }
        if (view.getAlpha() == 0.0f) {
            return "viewAlphaZero";
        }
        return null;
    }
}
