package unnamed;

/**
 * The output variant of a MapSchema; STANDARD prefixes the output with the key's id.
 */
public enum MapOption {
    STANDARD,
    NO_PREFIX
}
