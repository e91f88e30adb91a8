package unnamed;

/**
 * Where a timer reads the time from (kind 0: the wall clock).
 */
public final class TimerSource {
    public final int kind;

    public TimerSource(int kind) {
        this.kind = kind;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}
