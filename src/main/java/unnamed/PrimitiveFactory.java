/*
 * Builds a SecurityPrimitive from key data, signalling failure through GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    SecurityPrimitive getPrimitive(KeyData keyData) throws GeneralSecurityException;
}
