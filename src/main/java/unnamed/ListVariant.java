package unnamed;

/**
 * The output variant of a ListSchema; STANDARD prefixes the output with the key's id.
 */
public enum ListVariant {
    STANDARD,
    NO_PREFIX
}
