package io.appmetrica.analytics.impl;

import android.os.ResultReceiver;

/**
 * Hands results of the analytics service to a ResultReceiver.
 */
public final class O4 {
    private O4() {
    }

    public static void a(ResultReceiver receiver, Rg rg) {
        if (receiver != null) {
            receiver.send(rg.code, rg.data);
        }
    }
}
