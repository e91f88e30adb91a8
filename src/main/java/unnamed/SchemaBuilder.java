package unnamed;

/**
 * Builds the parameters of a block-cipher AEAD (sizes in bytes): the prefix is the nonce, the
 * size is the key and the suffix is the tag. The defaults are a 12-byte nonce and a 16-byte tag.
 */
public final class SchemaBuilder {
    public static final int DEFAULT_PREFIX_SIZE = 12;
    public static final int DEFAULT_SUFFIX_SIZE = 16;

    public int prefixSize = -1;
    public int size = -1;
    public int suffixSize = -1;
    public Enum variant;

    public void useDefaultPrefix() {
        this.prefixSize = DEFAULT_PREFIX_SIZE;
    }

    public void setPrefixSize(int prefixSize) {
        this.prefixSize = prefixSize;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void useDefaultSuffix() {
        this.suffixSize = DEFAULT_SUFFIX_SIZE;
    }

    /** Checks what every set needs: a key of 16, 24 or 32 bytes, a nonce, a tag and a variant. */
    private void check() {
        if (this.size != 16 && this.size != 24 && this.size != 32) {
            throw new IllegalArgumentException("Invalid key size " + this.size + "; only 16, 24 and 32 bytes are supported");
        }
        if (this.prefixSize <= 0) {
            throw new IllegalArgumentException("Nonce size is not set");
        }
        if (this.suffixSize < 12 || this.suffixSize > 16) {
            throw new IllegalArgumentException("Invalid tag size " + this.suffixSize + "; must be 12 to 16 bytes");
        }
        if (this.variant == null) {
            throw new IllegalArgumentException("Variant is not set");
        }
    }

    public RecordSchema buildRecord() {
        check();
        return new RecordSchema(this.prefixSize, this.size, this.suffixSize, (RecordVariant) this.variant);
    }

    public ListSchema buildList() {
        check();
        return new ListSchema(this.prefixSize, this.size, this.suffixSize, (ListVariant) this.variant);
    }
}
