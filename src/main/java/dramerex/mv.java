package dramerex;

import unnamed.QueuedTask;
import unnamed.TaskQueue;

/**
 * The queue view states are sent through, one task at a time.
 */
public final class mv extends TaskQueue {
    public synchronized void a(QueuedTask task) {
        task.queue = this;
        pending.add(task);
        if (current == null) {
            runNext();
        }
    }
}
