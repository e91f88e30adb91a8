/*
 * Runs a callback at once if the queue is already ready, or else appends it to the queue's pending
 * list.
 */
package unnamed;

public final class DeferredCallbackTask extends ActivityActionBase {
    public final PendingCallbackQueue queue;
    public final DeferredCallback callback;

    public DeferredCallbackTask(PendingCallbackQueue queue, DeferredCallback callback) {
        this.queue = queue;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        boolean immediate;
        PendingCallbackQueue target = queue;
        synchronized (target) {
            // The ready flag is read while holding the queue's lock.
            immediate = queue.ready;
        }
        if (immediate) {
            // Runs on the thread that called execute().
            this.callback.onReady();
        } else {
            this.queue.pendingCallbacks.add(this.callback);
        }
    }
}
