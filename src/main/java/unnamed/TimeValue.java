package unnamed;

/**
 * A moment in time, in ms since the epoch.
 */
public final class TimeValue {
    public final long millis;

    public TimeValue(long millis) {
        this.millis = millis;
    }
}
