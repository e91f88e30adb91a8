package unnamed;

/**
 * A period in seconds measured against a time source: an event queue (ReverseApp2.createEventQueue)
 * flushes every period.
 */
public final class TimerInfo {
    public final int periodSeconds;
    public final TimerSource source;
    public long startMillis;

    public TimerInfo(int periodSeconds, TimerSource source) {
        this.periodSeconds = periodSeconds;
        this.source = source;
        this.startMillis = source.now();
    }

    /** True once a full period has passed since the start or the last restart. */
    public boolean isDue() {
        return source.now() - startMillis >= periodSeconds * 1000L;
    }

    public void restart() {
        startMillis = source.now();
    }
}
