package unnamed;

import android.app.Dialog;

/**
 * The screen side of an ad hand-over: the loading dialog it shows while waiting, and whether the
 * ad it waited for has been shown.
 */
public final class AdOwner {
    public Dialog dialog;
    public boolean shown;

    public void notifyShown() {
        shown = true;
    }
}
