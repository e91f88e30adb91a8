package unnamed;

/**
 * Arithmetic on durations held as nanoseconds (see DurationFactory).
 */
public final class Durations {
    private Durations() {
    }

    public static long minus(long duration, long other) {
        return duration - other;
    }

    public static long inWholeMillis(long duration) {
        return duration / 1000000L;
    }
}
