package unnamed;

import android.app.Dialog;
import android.os.Handler;

/**
 * Closes the backdrop dialog that AppOpenAdManager puts up while an app open ad opens, if it is
 * still up when this runs (5 seconds later), so a slow or silent ad never leaves the screen
 * covered. A dialog that was already closed, or replaced by a newer one, is left alone.
 */
public final class LoadingDialogTimeout implements Runnable {
    public final AppOpenAdManager manager;
    public final Dialog dialog;
    /** The main-thread handler this was posted on. */
    public final Handler handler;

    public LoadingDialogTimeout(AppOpenAdManager manager, Dialog dialog, Handler handler) {
        this.manager = manager;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (dialog == null || manager.loadingDialog != dialog) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable t) {
            // The window may already be gone.
        }
        manager.loadingDialog = null;
    }
}
