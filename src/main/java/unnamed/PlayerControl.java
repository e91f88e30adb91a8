package unnamed;

/**
 * What the player's controller (VideoControllerView) drives: the state of the playback and the
 * play/pause toggle.
 */
public interface PlayerControl {
    boolean isPlaying();

    /** The length of the video in ms; 0 while it is not known. */
    int getDuration();

    /** Plays from where the playback stands, or from the start after it ended. */
    void startPlayback();

    void pausePlayback();
}
