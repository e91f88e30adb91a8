package unnamed;

import android.content.Context;
import android.media.PlaybackParams;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.io.File;

/**
 * The speed editor's preview: an ExoPlayer that loops one local video, shown in a
 * StyledPlayerView, whose speed the editor changes as the playhead crosses its segments.
 */
public final class PreviewPlayer implements SeekablePlayer, SpeedPlayer {
    public final ExoPlayer player;

    public PreviewPlayer(Context context, StyledPlayerView view) {
        player = new ExoPlayer.Builder(context).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        view.setPlayer(player);
    }

    /** Loads the video at path, paused at its start. */
    public void setSource(String path) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.prepare();
    }

    public void setPlaying(boolean playing) {
        player.setPlayWhenReady(playing);
    }

    /** Whether playback is on (or waits only for buffering), so a toggle always flips it. */
    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(int seekCommand, long positionMs) {
        // Before the video is prepared the player offers no seeking; such a seek is dropped.
        if (player.isCommandAvailable(seekCommand)) {
            player.seekTo(positionMs);
        }
    }

    @Override
    public void setPlaybackSpeed(PlaybackParameters parameters) {
        player.setPlaybackParameters(parameters);
    }

    /** Applies the speed of params; its pitch is left to the player (kept as in the source). */
    public void setPlaybackParams(PlaybackParams params) {
        player.setPlaybackParameters(new PlaybackParameters(params.getSpeed()));
    }

    public void release() {
        player.release();
    }
}
