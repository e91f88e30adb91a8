package unnamed;

import java.util.List;

/**
 * Items that change at given event times (in microseconds).
 */
public interface TimedItems {
    List getItems(long time);

    long getTimestamp(int index);

    /** The index of the first event after time, or -1 when there is none. */
    int getPositionForTime(long time);

    /** The number of event times. */
    int getPriority();
}
