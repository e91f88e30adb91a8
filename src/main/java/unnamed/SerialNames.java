package unnamed;

import java.util.Locale;

/**
 * Searches in texts.
 */
public final class SerialNames {
    private SerialNames() {
    }

    public static boolean containsText(String text, String part, boolean ignoreCase) {
        if (ignoreCase) {
            return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
        }
        return text.contains(part);
    }

    /**
     * The first index of {@code c} in {@code text}, or -1. Bit 2 of {@code defaults} set means the
     * search starts at 0 instead of {@code startIndex}.
     */
    public static int indexOf(String text, char c, int startIndex, int defaults) {
        return text.indexOf(c, (defaults & 2) != 0 ? 0 : startIndex);
    }
}
