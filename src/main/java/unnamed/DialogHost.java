package unnamed;

import com.mobile.bizo.videolibrary.BaseActivity;

/**
 * Shows a pro dialog for an activity and passes the user's choices in it on to the activity's
 * callback (which starts or restores purchases through billing).
 */
public class DialogHost {

    /** What the activity does with the pro dialog's choices. */
    public interface Callback {
        /** The user asked to buy (or start the trial of) the offer shown. */
        void onPurchaseRequested(ProDialog dialog);

        /** The user asked to restore earlier purchases. */
        void onRestoreRequested(ProDialog dialog);

        /** The dialog was closed without a purchase. */
        void onDialogClosed(ProDialog dialog);
    }

    public final BaseActivity activity;
    public final Callback callback;
    public ProDialog dialog;

    public DialogHost(BaseActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(ProDialog dialog) {
        this.dialog = dialog;
        dialog.host = this;
        dialog.show();
    }

    /** Dismisses the dialog shown, if any, and tells the callback. */
    public void close() {
        ProDialog shown = dialog;
        dialog = null;
        if (shown != null) {
            if (shown.isShowing()) {
                shown.dismiss();
            }
            callback.onDialogClosed(shown);
        }
    }
}
