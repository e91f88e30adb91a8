package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where SDK work runs: {@link #post} on the main thread, {@link #execute} on one background
 * thread, in order.
 */
public final class TaskExecutor {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService background = Executors.newSingleThreadExecutor();

    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void execute(Runnable task) {
        background.execute(task);
    }
}
