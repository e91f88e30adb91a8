package unnamed;

import android.app.ProgressDialog;

/**
 * Runs one of three static calls on the target: action 0 runs b, 1 runs d, and any other value
 * runs e. Action 10 shows the progress dialog of a CacheStore (CacheStore.updateProgress).
 */
public final class DispatchRunnable implements Runnable {
    public final Object UserActionKilog;
    public final int action;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.UserActionKilog = target;
    }

    @Override
    public final void run() {
        int selector;
        Object target;
        dispatch: {
            selector = this.action;
            target = this.UserActionKilog;
            if (selector == 10) {
                ((ProgressDialog) ((CacheStore) target).target).show();
                break dispatch;
            }
            if (selector != 0) {
                if (selector != 1) {
                    com.applovin.impl.k4.e((com.applovin.impl.k4) target);
                    break dispatch;
                }

                com.applovin.impl.k4.d((com.applovin.impl.k4) target);
            } else {
                com.applovin.impl.k4.b((com.applovin.impl.k4) target);
            }
        }

    }
}
