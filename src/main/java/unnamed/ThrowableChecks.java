package unnamed;

/**
 * The helper that rethrows throwables by type; INSTANCE is its one instance.
 */
public final class ThrowableChecks {
    public static final ThrowableChecks INSTANCE = new ThrowableChecks();

    private ThrowableChecks() {
    }
}
