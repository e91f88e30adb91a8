package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * Makes sure, once, that the platform offers what the key registry's primitives need: a secure
 * random source and AES in GCM mode.
 */
public final class CryptoInit {
    private static volatile boolean initialized = false;

    private CryptoInit() {
    }

    public static void ensureInitialized() {
        if (initialized) {
            return;
        }
        synchronized (CryptoInit.class) {
            if (initialized) {
                return;
            }
            try {
                new SecureRandom().nextInt();
                Cipher.getInstance("AES/GCM/NoPadding");
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("AES-GCM is not available", e);
            }
            initialized = true;
        }
    }
}
