package unnamed;

import com.mobile.bizo.videolibrary.VideoPlayer;

/**
 * Work the player's listener (VideoPlayerListener) posts to the main thread. Kind 0: the video is
 * ready for the first time. Kind 1: a second try after a playback error.
 */
public final class PlayerListenerRunnable implements Runnable {
    public final VideoPlayerListener listener;
    public final int kind;

    public PlayerListenerRunnable(VideoPlayerListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoPlayer player = listener.player;
        if (player.released || player.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                player.onPlaybackReady();
                break;
            default:
                player.retryPlayback();
                break;
        }
    }
}
