package yads;

/**
 * Checks an interval setting (ms): positive.
 */
public final class dl1 {
    private dl1() {
    }

    public static boolean a(long value) {
        return value > 0L;
    }
}
