/*
 * Turns amounts into nanosecond longs, and TimeUnit.toNanos saturates at Long.MAX_VALUE or
 * Long.MIN_VALUE instead of overflowing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Makes durations, held as nanoseconds.
 */
public final class DurationFactory {
    private DurationFactory() {
    }

    public static long of(long amount, TimeUnit unit) {
        return unit.toNanos(amount);
    }
}
