/*
 * Creates one main-looper Handler on first use, guarded by the class lock, and posts each task to
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public final class UiThread {
    private static Handler handler;

    private UiThread() {
    }

    public static synchronized void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }
}
