/*
 * Gives the future's updater operations without atomic field classes. Node links are set by plain
 * field writes. Each compare-and-set locks the future and compares the current field to the
 * expected value by reference before writing. The three compare-and-set methods lock the same
 * monitor, so they are serialized with one another on one future.
 */
package unnamed;

public final class AtomicFieldUpdaterImpl extends AtomicFieldUpdater {

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode newValue) {
        // Plain write with no lock and no compare step.
        waiter.next = newValue;
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread newValue) {
        waiter.thread = newValue;
    }

    @Override
    public final boolean compareAndSetListeners(FutureBase future, ListenerNode expectedValue, ListenerNode newValue) {
        // The check and the write happen under one lock, so two callers that lock the same future
        // cannot both succeed with the same expected value.
        synchronized (future) {
            // Compares references, not equals(), so an equal but distinct object makes the swap
            // fail.
            if (future.listeners != expectedValue) {
                return false;
            }
            future.listeners = newValue;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(FutureBase future, Object expectedValue, Object newValue) {
        synchronized (future) {
            if (future.value != expectedValue) {
                return false;
            }
            future.value = newValue;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetWaiters(FutureBase future, WaiterNode expectedValue, WaiterNode newValue) {
        synchronized (future) {
            if (future.waiters != expectedValue) {
                return false;
            }
            future.waiters = newValue;
            return true;
        }
    }
}
