package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Loads a value from source on executor, one load at a time, and publishes it in result.
 * activeWorker is the load whose value counts; cancellingWorker a cancelled one still running.
 */
public final class AsyncResultLoader {
    public final Executor executor;
    public final Callable source;
    public ThreadWorker activeWorker;
    public ThreadWorker cancellingWorker;
    public boolean abandoned;
    public MutableLiveData result;

    public AsyncResultLoader(Executor executor, Callable source) {
        this.executor = executor;
        this.source = source;
    }

    /**
     * Starts the active load if it is still pending and no cancelled load is running.
     */
    public void executeNext() {
        ThreadWorker worker = activeWorker;
        if (cancellingWorker == null && worker != null && worker.status == 1) {
            worker.status = 2;
            executor.execute(worker);
        }
    }
}
