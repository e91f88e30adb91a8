package unnamed;

import android.content.DialogInterface;

import com.mobile.bizo.reverse.ReverseSpeedEditorActivity;

/**
 * Buttons of the speed editor's offers, by kind: 0 watch a rewarded ad to save, 1 watch one to
 * remove the watermark, 2 the save gate's ProOfferDialog (its neutral button watches an ad to
 * save, its positive one opens the pro offer).
 */
public final class AdWatchListener implements DialogInterface.OnClickListener {
    public final ReverseSpeedEditorActivity activity;
    public final int kind;

    public AdWatchListener(ReverseSpeedEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                activity.watchAd(ReverseSpeedEditorActivity.AD_FOR_SAVE);
                return;
            case 1:
                activity.watchAd(ReverseSpeedEditorActivity.AD_FOR_WATERMARK);
                return;
            default:
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    activity.watchAd(ReverseSpeedEditorActivity.AD_FOR_SAVE);
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((ReverseApp2) activity.getApplication()).logEvent(activity.getEventParams(), "opened_prodialog_speededitor_save");
                    activity.handleProDialog(false, null);
                }
                return;
        }
    }
}
