package unnamed;

import com.google.crypto.tink.aead.AeadConfig;
import java.security.GeneralSecurityException;

/**
 * Registers Tink's AEAD key types (needs com.google.crypto.tink:tink-android on the class path).
 */
public final class AeadRegistration {
    private AeadRegistration() {
    }

    public static void register() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
