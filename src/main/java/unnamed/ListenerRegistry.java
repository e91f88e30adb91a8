/*
 * Keeps listener entries in a sparse map and removes them all at once. clearListeners walks the
 * entries in index order. For each one it resets the link and marks it disposed, detaches the
 * entry's state, and requires the link to point back at that entry before clearing the link and
 * its flags.
 */
package unnamed;

public class ListenerRegistry extends ListenerBase {

    public static final SentinelValue SENTINEL = new SentinelValue(1);
    public final SparseObjectMap listeners;
    public boolean dispatching = false;

    public ListenerRegistry() {
        this.listeners = new SparseObjectMap();
    }

    @Override
    public final void clearListeners() {
        SparseObjectMap listeners = this.listeners;
        int size = listeners.size;

        for (int i = 0; i < size; ++i) {
            ListenerEntry entry = (ListenerEntry) listeners.values[i];
            EntryLink link = entry.link;
            link.reset();
            link.disposed = true;
            EntryState state = entry.state;
            if (state != null) {
                entry.detach(state);
            }

            // The link must hold this very entry. A different listener, or none at all, reports an
            // error and returns before the map is emptied.
            ListenerEntry registered = link.listener;
            if (registered != null) {
                if (registered == entry) {
                    link.listener = null;
                    if (state != null) {
                        boolean removed = state.removed;
                    }

                    link.detached = true;
                    link.active = false;
                    link.disposed = false;
                    link.pending = false;
                    continue;
                }

                ArgumentChecks.fail("Attempting to unregister the wrong listener");
                return;
            }

            AssertionHelper.report("No listener register");
            return;
        }

        // Nulls every used slot so the map drops its references, then resets size to zero.
        int count = listeners.size;
        Object[] values = listeners.values;

        for (int i = 0; i < count; i++) {
            values[i] = null;
        }

        listeners.size = 0;
    }
}
