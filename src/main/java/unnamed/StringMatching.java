package unnamed;

/**
 * Prefix and suffix tests on texts.
 */
public final class StringMatching {
    private StringMatching() {
    }

    /** Whether {@code text} holds {@code prefix} at {@code offset}. */
    public static boolean regionStartsWith(int offset, String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, offset, prefix, 0, prefix.length());
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
