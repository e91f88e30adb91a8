package unnamed;

/**
 * Parameters of AES-EAX (sizes in bytes): nonce, key and tag, and the output variant.
 */
public final class ListSchema {
    public final int prefixSize;
    public final int size;
    public final int suffixSize;
    public final ListVariant variant;

    public ListSchema(int prefixSize, int size, int suffixSize, ListVariant variant) {
        this.prefixSize = prefixSize;
        this.size = size;
        this.suffixSize = suffixSize;
        this.variant = variant;
    }

    public static SchemaBuilder builder() {
        return new SchemaBuilder();
    }
}
