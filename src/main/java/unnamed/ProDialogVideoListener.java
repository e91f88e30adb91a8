package unnamed;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Watches the pro dialog's promo video (kind 0: ProDialog, 1: ReverseProDialog): the still cover
 * is taken away once the first frame is on screen, and stays when the video cannot play.
 */
public final class ProDialogVideoListener implements Player.Listener {

    public final ProDialog dialog;
    public final int kind;

    public ProDialogVideoListener(ProDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onRenderedFirstFrame() {
        View cover = dialog.iconView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Logger3.logError(kind == 1 ? "ReverseProDialog" : "ProDialog", "Promo video playback failed", error);
        View cover = dialog.iconView;
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }
}
