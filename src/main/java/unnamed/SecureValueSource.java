/*
 * Gives a value by key; the lookup may throw when a cipher algorithm or padding is unavailable.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Reads values kept encrypted.
 */
public interface SecureValueSource {
    Object getSecureValue(String key) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
