package yads;

/**
 * Checks an optional count setting: absent, or not negative.
 */
public final class cv3 {
    private cv3() {
    }

    public static boolean a(Long value) {
        return value == null || value >= 0L;
    }
}
