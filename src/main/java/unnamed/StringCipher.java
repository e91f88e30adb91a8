/*
 * Encrypts and decrypts strings with AES-GCM under a key that is the SHA-256 digest of a
 * passphrase; encrypt puts a fresh 12-byte nonce before the ciphertext and Base64-encodes both,
 * and decrypt splits that layout apart again.
 */
package unnamed;

import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.i.u4ae;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with AES-GCM under a key derived (SHA-256) from a passphrase. The output is
 * Base64 of the 12-byte nonce followed by the ciphertext.
 */
public final class StringCipher {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final SecretKeySpec key;

    public StringCipher(String passphrase) {
        try {
            // String.valueOf turns a null passphrase into "null"; the 32-byte digest makes this an
            // AES-256 key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(passphrase).getBytes(UTF_8));
            this.key = new SecretKeySpec(digest, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String plain) throws Exception {
        byte[] nonce = new byte[12];
        // A new random nonce on each call keeps a nonce from being reused under the same key.
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, nonce));
        // doFinal appends the 128-bit tag, so a 5-byte text gives 12 + 5 + 16 = 33 bytes, or 44
        // Base64 characters.
        byte[] sealed = cipher.doFinal(plain.getBytes(UTF_8));
        byte[] out = new byte[nonce.length + sealed.length];
        System.arraycopy(nonce, 0, out, 0, nonce.length);
        System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Throws u4ae when the value was not encrypted with this key. */
    public String decrypt(String encoded) throws u4ae {
        try {
            byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 decoded bytes are the nonce that encrypt wrote.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
            // doFinal checks the tag, so a changed value or a different key throws; input shorter
            // than 12 bytes also throws.
            return new String(cipher.doFinal(in, 12, in.length - 12), UTF_8);
        } catch (Exception e) {
            throw new u4ae("Cannot decrypt the stored value", e);
        }
    }
}
