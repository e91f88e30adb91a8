package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.TinkProtoKeysetFormat;
import java.security.GeneralSecurityException;

/**
 * Writes Tink keysets as bytes (needs com.google.crypto.tink:tink-android on the class path).
 */
public final class KeysetEncoder {
    private KeysetEncoder() {
    }

    /** The keyset in Tink's binary format, secret key material included. */
    public static byte[] toBytes(KeysetHandle keyset) throws GeneralSecurityException {
        return TinkProtoKeysetFormat.serializeKeyset(keyset, InsecureSecretKeyAccess.get());
    }
}
