package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delivers a dialog's button messages on the main thread: what = BUTTON_POSITIVE, _NEGATIVE or
 * _NEUTRAL calls the button's click listener (msg.obj), what = 1 dismisses the dialog (msg.obj).
 * The dialog is held weakly so queued messages do not keep it alive.
 */
public final class MessageHandler extends Handler {

    public static final int MSG_DISMISS_DIALOG = 1;

    public WeakReference<DialogInterface> dialogReference;

    public MessageHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL: {
                DialogInterface dialog = dialogReference != null ? dialogReference.get() : null;
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
                break;
            }
            case MSG_DISMISS_DIALOG:
                ((DialogInterface) msg.obj).dismiss();
                break;
            default:
                break;
        }
    }
}
