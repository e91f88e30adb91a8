/*
 * When dispatched, it runs the request's invalidation runnable on the main thread, directly if it
 * is already there and otherwise by posting through TaskScheduler. The set argument is not
 * inspected.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class MainThreadTask extends BaseTask {

    public final InvalidationLiveData request;

    public MainThreadTask(String[] tableNames, InvalidationLiveData request) {
        super(tableNames);
        this.request = request;
    }

    @Override
    public final void dispatch(Set set) {
        TaskScheduler scheduler = TaskScheduler.getInstance();
        LiveDataRunnable invalidationRunnable = this.request.invalidationRunnable;
        // getClass() here throws NullPointerException if delegate is null, and its result is
        // discarded.
        scheduler.delegate.getClass();
        boolean onMainThread = Looper.getMainLooper().getThread() == Thread.currentThread();
        if (onMainThread) {
            invalidationRunnable.run();
        } else {
            scheduler.postToMainThread(invalidationRunnable);
        }
    }
}
