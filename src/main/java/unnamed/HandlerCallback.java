package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the music dialog's updates that other threads ask for, on the dialog's (main) thread.
 */
public final class HandlerCallback implements Handler.Callback {
    /**
     * The download progress changed; the dialog shows the value in downloadProgressRaw.
     */
    public static final int MSG_DOWNLOAD_PROGRESS = 0;

    public final EpidemicMusicDialog dialog;

    public HandlerCallback(EpidemicMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == MSG_DOWNLOAD_PROGRESS) {
            dialog.updateDownloadProgress();
            return true;
        }
        return false;
    }
}
