package unnamed;

import android.content.DialogInterface;

/**
 * Type 1: closing the music list stops the track being previewed.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int type;

    public DismissHandler(int type) {
        this.type = type;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MusicPreviewPlayer player = MusicListManager.instance;
        if (player != null) {
            player.stopPlayback();
        }
    }
}
