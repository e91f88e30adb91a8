package unnamed;

import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The measurement service's worker: one background thread that runs the queued work in order.
 * executor is that thread's ScheduledExecutorService.
 */
public final class TaskRunner {
    public final Object executor;
    private volatile Thread workerThread;

    public TaskRunner(String name) {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            workerThread = thread;
            return thread;
        });
        this.executor = service;
    }

    public void enqueue(Runnable task) {
        ((ScheduledExecutorService) executor).execute(task);
    }

    /**
     * Throws unless called on the worker thread.
     */
    public void checkOnThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void assertOnThread() {
        checkOnThread();
    }

    /**
     * Throws when called on the main thread.
     */
    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call not expected from the main thread");
        }
    }
}
