package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.function.Supplier;
import java.util.logging.Logger;

/**
 * Runs its tasks one after another, in order, on delegate. state is 1 IDLE, 3 QUEUED (a worker
 * was handed to delegate) or 4 RUNNING; the worker is TaskRunnable4 kind 20.
 */
public final class SerialTaskExecutor implements Executor {
    public static final Supplier<Logger> logger = () -> Logger.getLogger(SerialTaskExecutor.class.getName());

    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long workerRunCount;
    private final Executor delegate;
    private final TaskRunnable4 worker = new TaskRunnable4(this);

    public SerialTaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (state == 3 || state == 4) {
                return;
            }
            state = 3;
        }
        try {
            delegate.execute(worker);
        } catch (RuntimeException e) {
            synchronized (queue) {
                queue.remove(task);
                state = 1;
            }
            throw e;
        }
    }
}
