package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's handler.
 */
public final class Handlers {
    private Handlers() {
    }

    private static Handler mainHandler;

    /** One handler on the main looper, made on first use. */
    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
