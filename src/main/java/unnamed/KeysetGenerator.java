package unnamed;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeysetHandle;
import java.security.GeneralSecurityException;

/**
 * Makes new Tink keysets (needs com.google.crypto.tink:tink-android on the class path).
 */
public final class KeysetGenerator {
    private KeysetGenerator() {
    }

    /** A keyset with one new key of the template's type. */
    public static KeysetHandle generate(KeyTemplate template) throws GeneralSecurityException {
        return KeysetHandle.generateNew(template);
    }
}
