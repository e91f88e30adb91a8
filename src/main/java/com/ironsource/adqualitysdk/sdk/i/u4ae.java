package com.ironsource.adqualitysdk.sdk.i;

/**
 * Thrown when a stored value cannot be decrypted.
 */
public class u4ae extends Exception {
    public u4ae(String message) {
        super(message);
    }

    public u4ae(String message, Throwable cause) {
        super(message, cause);
    }
}
