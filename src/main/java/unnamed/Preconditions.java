package unnamed;

/**
 * Argument checks of the de-obfuscated code.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Throws: a value matched none of the branches meant to cover every case. */
    public static void unexpectedBranch() {
        throw new IllegalStateException("No branch matched the value");
    }
}
