package unnamed;

/**
 * Throws for broken preconditions.
 */
public final class AssertionHelper {
    private AssertionHelper() {
    }

    /** Throws an IllegalStateException with {@code message}. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
