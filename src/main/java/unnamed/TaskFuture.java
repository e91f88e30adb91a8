/*
 * Bridges FutureTask completion to a ThreadWorker. When the wrapped ServiceTask finishes or is
 * cancelled, done() forwards the outcome to the worker unless the worker's invoked flag is already
 * set; a failure is passed to MultiDispatchAdapter.throwRuntime.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskFuture extends FutureTask {
    public final ThreadWorker task;
    public TaskFuture(ThreadWorker task, ServiceTask action) {
        super(action);
        this.task = task;
    }

    @Override
    public final void done() {
        ThreadWorker threadWorker = task;
        AtomicBoolean isPeriodic = threadWorker.invoked;
        Object result;
        try {
            // done() runs only after completion, so get() returns without blocking; it rethrows a
            // task failure as ExecutionException and a cancellation as CancellationException.
            result = get();
            if (isPeriodic.get()) return;
            threadWorker.postResult(result);
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            MultiDispatchAdapter.throwRuntime("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException e) {
            // A cancelled task still posts a null result unless the invoked flag is set, so the
            // worker hears back either way.
            if (!isPeriodic.get()) {
                threadWorker.postResult(null);
            }
        } catch (Throwable t) {
            MultiDispatchAdapter.throwRuntime("An error occurred while executing doInBackground()", t);
        }
    }
}
