package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher that runs its tasks on delegate with at most parallelism of them at once. Each
 * worker (TaskRunnable4 kind 15) takes tasks from the queue until it is empty.
 */
public final class BoundedDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> RUNNING_WORKERS =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkers");

    public final CoroutineDispatcher delegate;
    public final int parallelism;
    public final Object workerLock = new Object();
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int runningWorkers;

    public BoundedDispatcher(CoroutineDispatcher delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        if (runningWorkers >= parallelism) {
            return;
        }
        synchronized (workerLock) {
            if (runningWorkers >= parallelism) {
                return;
            }
            RUNNING_WORKERS.incrementAndGet(this);
        }
        Runnable task = nextTaskOrRelease();
        if (task != null) {
            delegate.dispatch(this, new TaskRunnable4(this, task, false, 15));
        }
    }

    /**
     * The next queued task; when none is left the calling worker gives up its slot and null comes
     * back.
     */
    public Runnable nextTaskOrRelease() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (workerLock) {
                RUNNING_WORKERS.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                RUNNING_WORKERS.incrementAndGet(this);
            }
        }
    }
}
