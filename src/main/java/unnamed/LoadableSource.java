package unnamed;

/**
 * Media that loads ahead of the playback position.
 */
public interface LoadableSource {
    /** The position up to which data is buffered, or Long.MIN_VALUE when loading has ended. */
    long getBufferedPositionUs();

    /** Where the next load starts, or Long.MIN_VALUE when nothing is left to load. */
    long getNextLoadPositionUs();

    boolean isLoading();

    /** Loads more where needed; true if a load was started. */
    boolean continueLoading(long positionUs);

    /** Lets the loaders drop data they no longer need. */
    void reevaluateBuffer(long positionUs);
}
