package unnamed;

/**
 * A clock: currentTime in ms, elapsedNanos in ns, both from the same source.
 */
public abstract class TimeSource {
    public abstract long elapsedNanos();

    public long currentTime() {
        return elapsedNanos() / 1000000L;
    }
}
