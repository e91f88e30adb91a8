package unnamed;

import android.util.Log;

/**
 * The process' handler of uncaught exceptions (kind 0: installed by ReverseApp2.onCreate): logs the
 * crash, then hands it on to the handler that was installed before (the system's or a crash
 * reporter's).
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous;
    public final int kind;

    public CrashHandler(Thread.UncaughtExceptionHandler previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
