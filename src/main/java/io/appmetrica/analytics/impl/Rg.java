package io.appmetrica.analytics.impl;

import android.os.Bundle;

/**
 * A result of the analytics service: a result code and its data.
 */
public final class Rg {
    public final int code;
    public final Bundle data;

    public Rg(int code, Bundle data) {
        this.code = code;
        this.data = data;
    }
}
