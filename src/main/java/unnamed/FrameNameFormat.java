package unnamed;

/**
 * Builds texts from parts.
 */
public final class FrameNameFormat {
    private FrameNameFormat() {
    }

    /** "{@code prefix}{@code value}". */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Appends the label and the value and returns the builder's whole text. */
    public static String appendValue(StringBuilder builder, String label, int value) {
        builder.append(label);
        builder.append(value);
        return builder.toString();
    }

    /** Appends the four parts in order; null parts are written as "null". */
    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }
}
