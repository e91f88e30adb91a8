package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks one at a time, in order, on a background thread: pending holds the tasks
 * waiting, current the one running. post runs a task at once under the queue's lock.
 */
public class TaskQueue {
    public final ArrayDeque pending = new ArrayDeque();
    public QueuedTask current;
    private final Executor executor;

    public TaskQueue() {
        this(Executors.newSingleThreadExecutor());
    }

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public synchronized void runNext() {
        QueuedTask next = (QueuedTask) pending.poll();
        current = next;
        if (next != null) {
            executor.execute(next);
        }
    }

    public synchronized void onFinished(QueuedTask task) {
        if (current == task) {
            current = null;
        }
        runNext();
    }

    public synchronized void post(QueuedTask task) {
        task.run();
    }
}
