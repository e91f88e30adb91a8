package unnamed;

/**
 * Throws for missing required values.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
