package unnamed;

import android.view.View;

/**
 * Window-inset helpers.
 */
public final class ViewInsets {
    private ViewInsets() {
    }

    /** Asks for the window insets to be dispatched to {@code view} again. */
    public static void requestApplyInsets(View view) {
        if (view != null) {
            view.requestApplyInsets();
        }
    }
}
