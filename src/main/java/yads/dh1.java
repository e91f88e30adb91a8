package yads;

/**
 * Checks a delay setting (ms): not negative.
 */
public final class dh1 {
    private dh1() {
    }

    public static boolean a(long value) {
        return value >= 0L;
    }
}
