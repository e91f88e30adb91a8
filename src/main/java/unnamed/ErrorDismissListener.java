/*
 * Every click, whichever button it comes from, dismisses the dialog it came from.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobile.bizo.videolibrary.ChangeRatioFrameChooser;

/**
 * Type 0: closes the change-ratio chooser's error dialog.
 */
public final class ErrorDismissListener implements DialogInterface.OnClickListener {
    public final ChangeRatioFrameChooser chooser;
    public final int type;

    public ErrorDismissListener(ChangeRatioFrameChooser chooser, int type) {
        this.chooser = chooser;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
