/*
 * Runnable that, when run, passes the stored tc5 argument to target.a; the mode is kept, but mode
 * 0 and every other mode make that same call, so the effect depends only on target and argument.
 */
package unnamed;

public final class DeferredAction implements Runnable {

    public final jd0 target;
    public final int mode;
    public final tc5 argument;

    public DeferredAction(jd0 cancellableContinuation, tc5 unit, int mode) {
        this.mode = mode;
        this.target = cancellableContinuation;
        this.argument = unit;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.a(argument);
                return;
            default:
                target.a(argument);
                return;
        }
    }
}
