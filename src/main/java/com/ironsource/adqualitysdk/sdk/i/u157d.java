/*
 * Unchecked exception that carries an integer code beside its message and cause.
 */
package com.ironsource.adqualitysdk.sdk.i;

public final class u157d extends RuntimeException {
    public final int b;

    public u157d(String message, Exception cause, int code) {
        super(message, cause);
        this.b = code;
    }
}
