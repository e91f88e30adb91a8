package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps transport events until they are uploaded.
 */
public final class SyncStore {
    public final List events = new ArrayList();

    public synchronized void persist(DestinationContext destination, TransportEventData event) {
        events.add(new Object[] {destination, event});
    }
}
