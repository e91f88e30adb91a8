package unnamed;

/**
 * String building helpers.
 */
public final class FileNameFormatter {
    private FileNameFormatter() {
    }

    /** Appends label and value to builder and returns the whole text. */
    public static String appendAndBuild(String label, String value, StringBuilder builder) {
        builder.append(label);
        builder.append(value);
        return builder.toString();
    }
}
