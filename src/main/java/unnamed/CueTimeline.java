package unnamed;

import java.util.List;

/**
 * Cues that change at given event times (in microseconds).
 */
public interface CueTimeline {
    /** The index of the first event after timeUs, or -1 when there is none. */
    int getNextEventIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List getCues(long timeUs);
}
