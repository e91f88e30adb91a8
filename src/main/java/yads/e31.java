package yads;

/**
 * Checks text settings: a must be present and not blank, b may be absent but not blank.
 */
public final class e31 {
    private e31() {
    }

    public static boolean a(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean b(String value) {
        return value == null || value.trim().length() > 0;
    }
}
