package unnamed;

/**
 * Parameters of AES-CTR with an HMAC (sizes in bytes): AES key, HMAC key, tag and IV, the hash
 * and the output variant.
 */
public final class MapSchema {
    public final int primarySize;
    public final int secondarySize;
    public final int outerSize;
    public final int innerSize;
    public final SchemaType entryType;
    public final MapOption mapOption;

    public MapSchema(int primarySize, int secondarySize, int outerSize, int innerSize, SchemaType entryType, MapOption mapOption) {
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.outerSize = outerSize;
        this.innerSize = innerSize;
        this.entryType = entryType;
        this.mapOption = mapOption;
    }

    public static MapSchemaBuilder builder() {
        return new MapSchemaBuilder();
    }
}
