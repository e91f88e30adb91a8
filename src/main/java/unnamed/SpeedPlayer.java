package unnamed;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * A player whose playback speed the speed editor's timeline retunes while a bar is dragged.
 */
public interface SpeedPlayer {
    void setPlaybackSpeed(PlaybackParameters parameters);
}
