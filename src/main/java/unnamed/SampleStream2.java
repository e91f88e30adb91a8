package unnamed;

/**
 * Read side of a sample stream. isReady tells whether readData can make progress, and
 * maybeThrowError raises whatever blocks it.
 */
public interface SampleStream2 {

    /**
     * Returns whether data is available to be read.
     */
    boolean isReady();

    /**
     * Throws an error that's preventing data from being read. Does nothing if no such error exists.
     */
    void maybeThrowError();

    /**
     * Attempts to read the next format or buffer.
     *
     * @param formatHolder   Holder to populate in the case of reading a format.
     * @param buffer         A {@link dk0} to populate in the case of reading a sample or the
     *                       end of the stream.
     * @param readFlags      Flags controlling the behavior of this read operation.
     * @return The result of the read.
     */
    int readData(pv2 formatHolder, dk0 buffer, int readFlags);

    /**
     * Attempts to skip to the keyframe before the specified time, or to the end of the stream if
     * {@code positionUs} is beyond the end of the stream.
     *
     * @param positionUs The relative playback position in microseconds.
     * @return The number of samples that were skipped.
     */
    int skipData(long positionUs);
}
