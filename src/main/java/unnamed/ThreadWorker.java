package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One background load of an AsyncResultLoader. status is 1 while pending, 2 while running and 3
 * once its result was handled on the main thread (TaskRunnable4 kind 16).
 */
public final class ThreadWorker implements Runnable {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AsyncResultLoader loader;
    public volatile int status = 1;

    public ThreadWorker(AsyncResultLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        status = 2;
        Object data = null;
        if (!cancelled.get()) {
            try {
                data = loader.source.call();
            } catch (Exception e) {
                Log.w("AsyncResultLoader", "load failed", e);
            }
        }
        new Handler(Looper.getMainLooper()).post(new TaskRunnable4(16, data, this));
    }
}
