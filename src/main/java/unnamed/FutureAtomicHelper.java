/*
 * Gives a FutureBase compare-and-set and swap operations on its listeners, value and waiters
 * fields by holding the future's monitor. Each check and write therefore happens as one step
 * against other calls through this helper. The clear methods swap in a REMOVED sentinel and hand
 * back the previous chain for the caller to process.
 */
package unnamed;

public final class FutureAtomicHelper extends AtomicOperations {

    public FutureAtomicHelper(int kind) {
        super(kind);
    }

    @Override
    public final boolean compareAndSetListeners(final FutureBase future, final ListenerEntry expected, final ListenerEntry update) {
        // The comparison is by identity: the swap succeeds only if the field still holds the exact
        // expected object.
        synchronized (future) {
            if (future.listeners != expected) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(final FutureBase future, final Object expected, final Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(final FutureBase future, final WaiterEntry expected, final WaiterEntry update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final ListenerEntry clearListeners(final FutureBase future) {
        // Once the field is REMOVED, a second call returns REMOVED itself, which tells the caller
        // the chain was already taken.
        final ListenerEntry removed = ListenerEntry.REMOVED;
        synchronized (future) {
            final ListenerEntry listeners = future.listeners;
            if (listeners != removed) {
                future.listeners = removed;
            }
            return listeners;
        }
    }

    @Override
    public final WaiterEntry clearWaiters(final FutureBase future) {
        final WaiterEntry removed = WaiterEntry.REMOVED;
        synchronized (future) {
            final WaiterEntry waiters = future.waiters;
            if (waiters != removed) {
                future.waiters = removed;
            }
            return waiters;
        }
    }

    @Override
    public final void setNext(final WaiterEntry waiter, final WaiterEntry next) {
        // These writes touch only the waiter node and take no lock.
        waiter.next = next;
    }

    @Override
    public final void setThread(final WaiterEntry waiter, final Thread thread) {
        waiter.thread = thread;
    }
}
