package unnamed;

/**
 * String building helper.
 */
public final class TextAppender {
    private TextAppender() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String append(String first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
