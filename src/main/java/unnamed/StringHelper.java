package unnamed;

/**
 * String building helpers of the de-obfuscated code.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** A builder that starts with the two texts. */
    public static StringBuilder startBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    /** The four texts joined; null ones are written as "null". */
    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
