/*
 * Removes a global layout listener only while the observer is alive, since a dead ViewTreeObserver
 * throws on removal.
 */
package unnamed;

import android.view.ViewTreeObserver;

/**
 * View tree observer shortcuts.
 */
public final class ViewTreeHelper {

    private ViewTreeHelper() {
    }

    public static void removeListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
