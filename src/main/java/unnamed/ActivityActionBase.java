package unnamed;

import android.util.Log;

/**
 * A task of the ad-quality SDK: run() does its execute() and logs what it throws instead of
 * letting it reach the thread that runs it.
 */
public abstract class ActivityActionBase implements Runnable {
    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable t) {
            Log.e(AdQualityLogger.tag(getClass().getSimpleName()), "Task failed", t);
        }
    }

    public void execute() {
    }
}
