package unnamed;

import com.mobile.bizo.videolibrary.VideoEditor;

/**
 * Runs on the editor's UI thread once an unlock ad is over (UnlockAdListener.resetAdState):
 * kind 0 delivers the copy result that arrived while the ad was on, kind 1 carries out the finish
 * that was asked for meanwhile.
 */
public final class UnlockRunnable implements Runnable {

    public final UnlockAdListener listener;
    public final int kind;

    public UnlockRunnable(UnlockAdListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VideoEditor editor = (VideoEditor) listener.activity;
        if (kind == 0) {
            editor.deliverPendingResult();
        } else {
            editor.finish();
        }
    }
}
