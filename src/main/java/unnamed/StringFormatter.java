package unnamed;

/**
 * String building helpers of the de-obfuscated code.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** Appends the three texts to the builder and returns the builder's whole text. */
    public static String buildString(String first, String second, String third, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
