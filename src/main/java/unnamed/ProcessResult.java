/*
 * Value object for AES key parameters. Two results are equal only when both the size and the
 * variant match, and hashCode agrees with equals, so results can serve as map keys.
 */
package unnamed;

/**
 * The parameters of an AES key: its size in bytes and its variant.
 */
public final class ProcessResult {
    public final Integer keySizeBytes;
    public final KeySize variant;

    public ProcessResult(Integer keySizeBytes, KeySize variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProcessResult)) {
            return false;
        }
        ProcessResult that = (ProcessResult) other;
        return keySizeBytes.equals(that.keySizeBytes) && variant.equals(that.variant);
    }

    @Override
    public int hashCode() {
        return keySizeBytes.hashCode() * 31 + variant.hashCode();
    }

    @Override
    public String toString() {
        // A 16-byte key prints as ", 16-byte key)" after the variant's own text.
        return "AES parameters (variant: " + variant + ", " + keySizeBytes + "-byte key)";
    }
}
