package unnamed;

/**
 * Kind 7 runs a finished task on the thread it was posted to.
 */
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public ProgressRunnable(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((TaskHolder) value).run();
        }
    }
}
