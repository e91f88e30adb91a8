/*
 * Performs the atomic field operations for AbstractFutureBase through the field updaters it is
 * given: compare-and-set on three fields, get-and-set to a tombstone on two of them, and lazy
 * stores into a waiter node. The helper does not check which fields each updater targets, so the
 * caller must pass the five updaters in constructor order.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@SuppressWarnings({ "rawtypes", "unchecked" }) public final class AtomicReferenceHelper extends AtomicHelperBase {
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;

    public AtomicReferenceHelper(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater) {
        super(4);
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
    }

    @Override
    public final boolean casListeners(AbstractFutureBase future, ListenerNode expect, ListenerNode update) {
        // Retries only while the field still holds expect. Once another thread has stored
        // something else, it returns false instead of overwriting that value.
        while (!this.headUpdater.compareAndSet(future, expect, update)) {
            if (this.headUpdater.get(future) != expect) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean casValue(AbstractFutureBase future, Object expect, Object update) {
        // Value CAS goes through tailUpdater, so that updater must target the future's value field
        // for this to act on the value.
        while (!this.tailUpdater.compareAndSet(future, expect, update)) {
            if (this.tailUpdater.get(future) != expect) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean casWaiters(AbstractFutureBase future, WaiterNode expect, WaiterNode update) {
        while (!this.waiterUpdater.compareAndSet(future, expect, update)) {
            if (this.waiterUpdater.get(future) != expect) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final ListenerNode gasListeners(AbstractFutureBase future) {
        // Swaps in the tombstone and returns the previous list, so the caller owns it. Later CAS
        // calls that expect a real node then fail.
        return (ListenerNode)this.headUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
    }

    @Override
    public final WaiterNode gasWaiters(AbstractFutureBase future) {
        return (WaiterNode)this.waiterUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
    }

    @Override
    public final void putNext(WaiterNode waiter, WaiterNode update) {
        // lazySet gives an ordered store with no immediate visibility. Other threads only see it
        // once a later volatile write or CAS publishes it.
        this.waiterNextUpdater.lazySet(waiter, update);
    }

    @Override
    public final void putThread(WaiterNode waiter, Thread update) {
        this.waiterThreadUpdater.lazySet(waiter, update);
    }
}
