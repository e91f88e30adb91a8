package unnamed;

/**
 * Parameters of an extended-nonce AES-GCM: the output prefix type and the salt size in bytes (8
 * to 12).
 */
public final class FieldSpec {
    public final SchemaType type;
    public final int saltSize;

    private FieldSpec(SchemaType type, int saltSize) {
        this.type = type;
        this.saltSize = saltSize;
    }

    public static FieldSpec of(SchemaType type, int saltSize) {
        if (saltSize < 8 || saltSize > 12) {
            throw new IllegalArgumentException("Invalid salt size " + saltSize + "; must be 8 to 12 bytes");
        }
        return new FieldSpec(type, saltSize);
    }
}
