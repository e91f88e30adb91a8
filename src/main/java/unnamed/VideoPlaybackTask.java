/*
 * Captures a listener, a player and its width and height, and when executed passes them all to the
 * host's action. Nothing is computed here; the task only delays that call until execute runs.
 */
package unnamed;

import android.media.MediaPlayer;

public final class VideoPlaybackTask extends ActivityActionBase {
    public final VideoHost host;
    public final PlaybackListener listener;
    public final MediaPlayer player;
    public final int width;
    public final int height;

    public VideoPlaybackTask(VideoHost host, PlaybackListener listener, MediaPlayer player, int width, int height) {
        this.host = host;
        this.listener = listener;
        this.player = player;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void execute() {
        host.action.run(listener, player, width, height);
    }
}
