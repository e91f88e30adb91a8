/*
 * A media player error listener whose kind selects the response. Kind 0 logs, hides a moments
 * video and counts the error. Kind 1 retries a reverse frame chooser with the next selection. Any
 * other kind hides a plain VideoView. Every branch returns true, so the player treats the error as
 * handled and does not call its completion listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.mobile.bizo.reverse.ReverseFrameChooser;

public final class VideoErrorHandler implements MediaPlayer.OnErrorListener {

    public final int kind;

    public final Object target;

    public VideoErrorHandler(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onError(final MediaPlayer mp, final int what, final int extra) {
        switch (kind) {
            case 0: {
                MomentsHolder holder = (MomentsHolder)target;
                String logMessage = StringConcat.join(what, extra, "moments video error, what=", ", extra=");
                if (Logger3.isEnabled(5)) {
                    Log.w("MomentsAdapter", logMessage);
                }
                holder.videoView.setAlpha(0.0f);
                holder.errorCount++;
                return true;
            }
            case 1: {
                ReverseFrameChooser chooser = (ReverseFrameChooser)target;
                final int errorCount = chooser.errorCount + 1;
                chooser.errorCount = errorCount;
                // Only the first two errors retry: each steps selectedIndex through eight slots (7
                // wraps to 0) and restarts at frame 0. From the third error on, only the count
                // grows.
                if (errorCount < 3) {
                    chooser.selectedIndex = (chooser.selectedIndex + 1) % 8;
                    chooser.frameIndex = 0;
                    chooser.refresh();
                }
                return true;
            }
            default:
                ((VideoView)target).setVisibility(View.INVISIBLE);
                return true;
        }
    }
}
