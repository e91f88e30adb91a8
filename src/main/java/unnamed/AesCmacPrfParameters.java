/*
 * Holds the AES-CMAC PRF key size in bytes and gives it value semantics. create is the checked way
 * in and accepts only 16 or 32, while the constructor stores any value as given.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

public final class AesCmacPrfParameters extends KeyParametersBase {

    public final int keySize;

    public AesCmacPrfParameters(int keySize) {
        this.keySize = keySize;
    }

    public static AesCmacPrfParameters create(int keySize) throws InvalidAlgorithmParameterException {
        switch (keySize) {
            case 16: // Key size: 16 bytes (128 bits)
            case 32: // Key size: 32 bytes (256 bits)
                return new AesCmacPrfParameters(keySize);
            default:
                // The message reports bits, so a request for 24 bytes reads "Invalid key size
                // 192".
                throw new InvalidAlgorithmParameterException(
                        String.format(
                                "Invalid key size %d; only 128-bit and 256-bit are supported",
                                keySize * 8
                        )
                );
        }
    }

    @Override
    public final boolean hasIdRequirement() {
        return false;
    }

    @Override
    public final boolean equals(
            /*
             * @Nullable()
             */ Object o) {
        // Equality rests on key size alone; any other type, null included, is unequal.
        if (!(o instanceof AesCmacPrfParameters)) {
            return false;
        }

        return ((AesCmacPrfParameters) o).keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        // Hashing the class together with the size makes the hash differ from Objects.hash of the
        // size by itself.
        return Objects.hash(
                AesCmacPrfParameters.class,
                this.keySize
        );
    }

    @Override
    public final String toString() {
        return FrameNameFormat.appendIntWithSuffix(
                new StringBuilder("AesCmac PRF Parameters ("),
                this.keySize,
                "-byte key)"
        );
    }
}
