package unnamed;

/**
 * The output variant of a RecordSchema; STANDARD prefixes the output with the key's id.
 */
public enum RecordVariant {
    STANDARD,
    NO_PREFIX
}
