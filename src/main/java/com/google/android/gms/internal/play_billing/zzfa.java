package com.google.android.gms.internal.play_billing;

import java.io.IOException;

/**
 * Thrown by the message writer when its output has no room left.
 */
public class zzfa extends IOException {
    public zzfa(String message) {
        super(message);
    }
}
