package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Runs {@code task} now when called on the main thread, otherwise posts it there. */
    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Posts {@code task} to the main thread, to run after the current message. */
    public static void post(Runnable task) {
        handler.post(task);
    }
}
