package yads;

/**
 * Checks time settings (ms): a must be positive, b not negative.
 */
public final class cq0 {
    private cq0() {
    }

    public static boolean a(long value) {
        return value > 0L;
    }

    public static boolean b(long value) {
        return value >= 0L;
    }
}
