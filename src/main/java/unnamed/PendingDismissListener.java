package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.mobile.bizo.ads.AdsWindowActivity;

/**
 * Dismiss listener of an ads window shown for a request: runs the window's own dismiss handling,
 * tells the request's handler that the ad was closed, and then hands the dialog back to its own
 * listener, so the handler hears about this showing only.
 */
public final class PendingDismissListener implements DialogInterface.OnDismissListener {
    public final AdsWindowActivity activity;
    public final DialogHandler handler;
    public final Dialog dialog;
    public final DialogInterface.OnDismissListener ownListener;

    public PendingDismissListener(AdsWindowActivity activity, DialogHandler handler, Dialog dialog, DialogInterface.OnDismissListener ownListener) {
        this.activity = activity;
        this.handler = handler;
        this.dialog = dialog;
        this.ownListener = ownListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ownListener.onDismiss(dialogInterface);
        dialog.setOnDismissListener(ownListener);
        handler.onAdClosed(activity);
    }
}
