/*
 * Releases a task manager by marking it released under its lock and cancelling any pending task.
 * It then runs and clears the completion callbacks, and runs the cleanup callbacks without
 * clearing them.
 */
package unnamed;

import java.util.ArrayList;

public final class CleanupRunnable extends ActivityActionBase {
    public final TaskManager owner;

    public CleanupRunnable(TaskManager queuedJobQueue) {
        this.owner = queuedJobQueue;
    }

    @Override
    public final void run() {
        synchronized (this.owner) {
            this.owner.released = true;
        }
        PendingTask job = this.owner.pendingTask;
        if (job != null) {
            job.cancel();
        }
        // Iterating over a copy keeps the loop working when a callback changes the list.
        for (Object callback : new ArrayList<>(this.owner.completeCallbacks)) {
            ((TaskCallback) callback).onComplete();
        }
        this.owner.completeCallbacks.clear();
        for (Object callback2 : new ArrayList<>(this.owner.cleanupCallbacks)) {
            ((TaskCallback) callback2).onComplete();
        }
    }
}
