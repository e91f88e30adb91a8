package unnamed;

/**
 * A player that the speed editor's timeline can move. seekCommand is the ExoPlayer command the
 * seek needs (the timeline passes Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, 5); positionMs is
 * the position within the current item, in milliseconds.
 */
public interface SeekablePlayer {
    void seekTo(int seekCommand, long positionMs);
}
