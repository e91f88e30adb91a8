package unnamed;

/**
 * Current time clock.
 */
public final class Clock {
    public static final Clock INSTANCE = new Clock();

    /**
     * Get time value for 'now' - the current moment in time.
     * @return The value.
     */
    public static TimeValue now() {
        return new TimeValue(System.currentTimeMillis());
    }

}
