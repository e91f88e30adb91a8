package unnamed;

import android.content.DialogInterface;

/**
 * Type 0: a dialog button that only closes its dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
