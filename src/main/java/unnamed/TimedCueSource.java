package unnamed;

import java.util.List;

/**
 * Subtitles that change at known times: the cues shown at a time, and the sorted times at which
 * they change.
 */
public interface TimedCueSource {
    List getCues(long timeUs);

    /** The index of the first change time at or after {@code timeUs}, or -1 if none. */
    int indexForTime(long timeUs);

    /** The number of change times. */
    int size();

    long getTime(int index);
}
