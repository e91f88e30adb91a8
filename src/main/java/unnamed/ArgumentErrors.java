package unnamed;

/**
 * Throws IllegalArgumentException for a value of a type that is not accepted.
 */
public final class ArgumentErrors {
    private ArgumentErrors() {
    }

    public static void invalidType(String keyLabel, String key, String typeLabel, Class type) {
        throw new IllegalArgumentException(keyLabel + key + typeLabel + type);
    }
}
