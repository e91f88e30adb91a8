package unnamed;

/**
 * Rethrows throwables from code that cannot declare them.
 */
public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /**
     * Throws thrown as it is when it is unchecked (a RuntimeException or an Error), else wrapped in
     * a RuntimeException. Never returns normally.
     */
    public static RuntimeException propagate(Throwable thrown) {
        if (thrown instanceof RuntimeException) {
            throw (RuntimeException) thrown;
        }
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        throw new RuntimeException(thrown);
    }
}
