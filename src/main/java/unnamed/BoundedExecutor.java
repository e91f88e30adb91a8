package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An executor chosen by kind. DEFAULT (kind 0) runs each task at once on the calling thread; any
 * other kind runs its tasks one after another on a background thread of its own.
 */
public final class BoundedExecutor implements Executor {
    public static final BoundedExecutor DEFAULT = new BoundedExecutor(0);
    public final int kind;
    private ExecutorService worker;

    public BoundedExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        if (kind == 0) {
            task.run();
            return;
        }
        synchronized (this) {
            if (worker == null) {
                worker = Executors.newSingleThreadExecutor();
            }
        }
        worker.execute(task);
    }
}
