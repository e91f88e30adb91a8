package unnamed;

import android.app.Dialog;

/**
 * Tracks the loading dialog shown while an ad loads for host.
 */
public final class DialogHolder {
    public boolean showing;
    public final AdOwner host;

    public DialogHolder(AdOwner host) {
        this.host = host;
    }

    /**
     * The loader finished without an ad to show: the loading dialog goes away.
     */
    public void onLoaded(AdLoader loader) {
        showing = false;
        Dialog dialog = host.dialog;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Throwable e) {
                // the dialog may already be detached from its window
            }
        }
    }
}
