package unnamed;

import java.lang.ref.WeakReference;

/**
 * Remembers the popup message on screen, weakly, so a new popup can replace it.
 */
public final class PopupMessages {
    public static WeakReference currentPopup;

    private PopupMessages() {
    }
}
