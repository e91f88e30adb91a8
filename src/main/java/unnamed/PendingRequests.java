package unnamed;

import java.util.ArrayList;

/**
 * Requests waiting until the tracked services are ready: released when all are, failed when one
 * fails.
 */
public final class PendingRequests {
    public final RequestState tracker;
    public final ArrayList entries = new ArrayList();
    public boolean released;
    public boolean failed;

    public PendingRequests(RequestState tracker) {
        this.tracker = tracker;
    }
}
