package yads;

/**
 * Checks a size setting: present and positive.
 */
public final class cx0 {
    private cx0() {
    }

    public static boolean a(Long value) {
        return value != null && value > 0L;
    }
}
