/*
 * Sizes are collected through setters, and build checks each against its allowed range before
 * returning a MapSchema; entryType and mapOption have no setters and are assigned directly.
 */
package unnamed;

/**
 * Builds the parameters of AES-CTR with an HMAC (sizes in bytes): primary the AES key, secondary
 * the HMAC key, outer the tag and inner the IV; entryType the hash and mapOption the variant.
 */
public final class MapSchemaBuilder {
    /**
     * Every size starts at -1, which fails its check in build, so a size that is never set makes
     * build throw.
     */
    public int primarySize = -1;
    public int secondarySize = -1;
    public int outerSize = -1;
    public int innerSize = -1;
    public SchemaType entryType;
    public MapOption mapOption;

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setOuterSize(int outerSize) {
        this.outerSize = outerSize;
    }

    public void setInnerSize(int innerSize) {
        this.innerSize = innerSize;
    }

    public MapSchema build() {
        // Only 16, 24 or 32 bytes pass, so 20, for example, throws.
        if (this.primarySize != 16 && this.primarySize != 24 && this.primarySize != 32) {
            throw new IllegalArgumentException("Invalid AES key size " + this.primarySize);
        }
        if (this.secondarySize < 16) {
            throw new IllegalArgumentException("Invalid HMAC key size " + this.secondarySize + "; must be at least 16 bytes");
        }
        // Both bounds are inclusive: 10 and 64 pass, while 9 or 65 throw.
        if (this.outerSize < 10 || this.outerSize > 64) {
            throw new IllegalArgumentException("Invalid tag size " + this.outerSize);
        }
        if (this.innerSize < 12 || this.innerSize > 16) {
            throw new IllegalArgumentException("Invalid IV size " + this.innerSize + "; must be 12 to 16 bytes");
        }
        // Checked after the sizes, so when a size is also bad, the size error is the one reported.
        if (this.entryType == null || this.mapOption == null) {
            throw new IllegalArgumentException("Hash type or variant is not set");
        }
        return new MapSchema(this.primarySize, this.secondarySize, this.outerSize, this.innerSize, this.entryType, this.mapOption);
    }
}
