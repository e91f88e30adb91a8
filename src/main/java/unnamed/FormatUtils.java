package unnamed;

/**
 * Message formatting.
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    /** "{@code message} {@code type name}". */
    public static String format(Class type, String message) {
        return message + " " + type.getName();
    }

    /** "{@code prefix}{@code value}", e.g. "Unable to create parent directories of /a/b". */
    public static String describe(Object value, String prefix) {
        return prefix + value;
    }
}
