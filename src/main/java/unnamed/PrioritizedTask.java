/*
 * A FutureTask that can sit in a priority queue. Tasks flagged with priority sort before unflagged
 * ones. Among tasks with the same flag, the lower sequence number sorts first, which gives
 * first-in-first-out order. Both constructors take the number from a shared counter. Errors from
 * the wrapped work are logged through the owner's executor logger before the future records them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final boolean priority;
    /**
     * Taken from TaskRunner's shared atomic counter when the task is created, so tasks made later
     * get larger numbers until the counter reaches Long.MAX_VALUE.
     */
    public final long sequenceNumber = TaskRunner.sequenceCounter.getAndIncrement();
    public final TaskRunner owner;
    public final String workerErrorMessage;

    public PrioritizedTask(TaskRunner taskRunner, Callable callable, boolean priority) {
        super(callable);
        this.owner = taskRunner;
        this.workerErrorMessage = "Task exception on worker thread";
        this.priority = priority;
        // Reaching Long.MAX_VALUE only logs a warning; the task is still created and usable.
        if (this.sequenceNumber == Long.MAX_VALUE) {
            TaskLogger logger = ((ExecutorHolder2) taskRunner.executor).logger;
            ExecutorHolder2.ensureInitialized(logger);
            logger.errors.warn("Tasks index overflow");
        }
    }

    /**
     * Runnable variant: the future's result is null, and str becomes the message used when the
     * work throws.
     */
    public PrioritizedTask(TaskRunner taskRunner, Runnable runnable, boolean priority, String str) {
        super(runnable, null);
        this.owner = taskRunner;
        this.workerErrorMessage = str;
        this.priority = priority;
        if (this.sequenceNumber == Long.MAX_VALUE) {
            TaskLogger logger = ((ExecutorHolder2) taskRunner.executor).logger;
            ExecutorHolder2.ensureInitialized(logger);
            logger.errors.warn("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) obj;
        // Example: a task with priority compared against one without returns -1, so it is taken
        // first whatever the sequence numbers are.
        if (this.priority != prioritizedTask.priority) {
            if (prioritizedTask.priority) {
                return 1;
            }
            return -1;
        } else if (this.sequenceNumber >= prioritizedTask.sequenceNumber) {
            if (this.sequenceNumber > prioritizedTask.sequenceNumber) {
                return 1;
            }
            // Equal numbers are logged as a duplicate index and treated as equal, so the queue may
            // take either task first.
            TaskLogger logger = ((ExecutorHolder2) this.owner.executor).logger;
            ExecutorHolder2.ensureInitialized(logger);
            logger.duplicateIndex.log(this.sequenceNumber, "Two tasks share the same index. index");
            return 0;
        }
        return -1;
    }

    @Override
    public final void setException(Throwable th) {
        TaskLogger logger = ((ExecutorHolder2) this.owner.executor).logger;
        ExecutorHolder2.ensureInitialized(logger);
        // The error is logged with workerErrorMessage before the future stores it, so get still
        // throws it to the caller.
        logger.errors.log(th, this.workerErrorMessage);
        super.setException(th);
    }
}
