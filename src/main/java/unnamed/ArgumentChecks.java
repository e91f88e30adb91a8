package unnamed;

/**
 * Throws for bad arguments.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
