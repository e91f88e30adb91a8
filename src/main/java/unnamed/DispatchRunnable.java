package unnamed;

/**
 * Runs one of three static calls on the target: action 0 runs b, 1 runs d, and any other value
 * runs e.
 */
public final class DispatchRunnable implements Runnable {
    public final com.applovin.impl.k4 UserActionKilog;
    public final int action;

    public DispatchRunnable(com.applovin.impl.k4 target, int action) {
        this.action = action;
        this.UserActionKilog = target;
    }

    @Override
    public final void run() {
        int selector;
        com.applovin.impl.k4 target;
        dispatch: {
            selector = this.action;
            target = this.UserActionKilog;
            if (selector != 0) {
                if (selector != 1) {
                    com.applovin.impl.k4.e(target);
                    break dispatch;
                }

                com.applovin.impl.k4.d(target);
            } else {
                com.applovin.impl.k4.b(target);
            }
        }

    }
}
