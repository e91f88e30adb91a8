/*
 * Empties a request registry and detaches the requests that were in it. perform copies the
 * registry's values, clears the map, then nulls each request's listener and payload and drops it
 * from the shared tracker's active set.
 */
package unnamed;

import java.util.ArrayList;

public final class CacheClearer extends ActivityActionBase {
    public final RequestRegistry owner;

    public CacheClearer(RequestRegistry registry) {
        this.owner = registry;
    }

    @Override
    public final void perform() {
        ArrayList arrayList;
        // The snapshot lets the map be cleared before the loop while every removed request is
        // still reached.
        arrayList = new ArrayList(this.owner.entries.values());
        this.owner.entries.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            PendingRequest request = (PendingRequest) arrayList.get(i);
            request.listener = null;
            request.payload = null;
            RequestTracker tracker = RequestTracker.getInstance();
            // Removal runs while holding the tracker singleton's own lock.
            synchronized (tracker) {
                tracker.active.remove(request);
            }
        }
    }
}
