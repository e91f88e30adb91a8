package unnamed;

/**
 * Throws for calls that are not allowed here.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
