package yads;

/**
 * Checks a count setting: present and not negative.
 */
public final class cl2 {
    private cl2() {
    }

    public static boolean a(Long value) {
        return value != null && value >= 0L;
    }
}
