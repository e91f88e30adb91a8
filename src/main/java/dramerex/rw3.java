package dramerex;

/**
 * A component of the ads SDK that is started once; e schedules a later start.
 */
public final class rw3 {
    /** Runs a task after a delay (ms). */
    public interface Scheduler {
        void a(Runnable task, long delayMs);
    }

    public final Scheduler e;
    public final Runnable start;
    public boolean started;

    public rw3(Scheduler e, Runnable start) {
        this.e = e;
        this.start = start;
    }

    /** Starts the component, unless it has started already. */
    public synchronized void a() {
        if (this.started) {
            return;
        }
        this.started = true;
        this.start.run();
    }
}
