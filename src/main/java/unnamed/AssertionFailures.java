package unnamed;

/**
 * Throws for states that must not happen.
 */
public final class AssertionFailures {
    private AssertionFailures() {
    }

    public static void raise(String message) {
        throw new AssertionError(message);
    }
}
