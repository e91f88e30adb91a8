package unnamed;

import java.util.ArrayDeque;

/**
 * Requests a fragment host started for its fragments, oldest first, and the store that finds a
 * fragment by its who id.
 */
public final class FragmentRegistry {
    public final ArrayDeque pendingPermissionRequests = new ArrayDeque();
    public final ArrayDeque pendingSenders = new ArrayDeque();
    public final Store store;

    public FragmentRegistry(Store store) {
        this.store = store;
    }

    public interface Store {
        HostedFragment findByWho(String who);
    }
}
