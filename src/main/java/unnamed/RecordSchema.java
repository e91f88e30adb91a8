package unnamed;

/**
 * Parameters of AES-GCM (sizes in bytes): nonce, key and tag, and the output variant.
 */
public final class RecordSchema {
    public final int prefixSize;
    public final int size;
    public final int suffixSize;
    public final RecordVariant variant;

    public RecordSchema(int prefixSize, int size, int suffixSize, RecordVariant variant) {
        this.prefixSize = prefixSize;
        this.size = size;
        this.suffixSize = suffixSize;
        this.variant = variant;
    }

    public static SchemaBuilder builder() {
        return new SchemaBuilder();
    }
}
