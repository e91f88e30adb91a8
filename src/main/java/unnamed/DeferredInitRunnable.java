package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Start-up work that waits until the main thread has finished onCreate (AppTracker posts it to the
 * main looper): the given parts that are Runnables then run, one after another, on the executor,
 * which is shut down after them.
 */
public final class DeferredInitRunnable implements Runnable {
    public final Object first;
    public final ExecutorService executor;
    public final Object second;

    public DeferredInitRunnable(Object first, ExecutorService executor, Object second) {
        this.first = first;
        this.executor = executor;
        this.second = second;
    }

    @Override
    public void run() {
        for (Object part : new Object[] {first, second}) {
            if (part instanceof Runnable) {
                executor.execute((Runnable) part);
            }
        }
        executor.shutdown();
    }
}
