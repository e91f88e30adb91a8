package unnamed;

/**
 * How a predefined parameter set marks what it makes: KEY and VALUE for the two output prefixes,
 * ENTRY for the hash of the MAC-based sets.
 */
public enum SchemaType {
    KEY,
    VALUE,
    ENTRY
}
