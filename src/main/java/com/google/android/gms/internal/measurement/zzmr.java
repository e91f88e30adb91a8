package com.google.android.gms.internal.measurement;

import java.io.IOException;

/**
 * Thrown when bytes do not hold a valid measurement protocol message. Firebase measurement is not
 * served here; this stands in for its parse error, under the name the code catches.
 */
public class zzmr extends IOException {
    public zzmr(String message) {
        super(message);
    }
}
