/*
 * Runnable that defers one call on a TaskTarget: mode 0 calls finish(false), and any other mode
 * calls start(). The mode is fixed at construction.
 */
package unnamed;

public final class DeferredTask2 implements Runnable {
    public final int mode;
    public final TaskTarget target;

    public DeferredTask2(TaskTarget target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.target.finish(false);
                return;
            default:
                this.target.start();
                return;
        }
    }
}
