package io.appmetrica.analytics.impl;

/**
 * Keeps the last result of the analytics service that was handed to it.
 */
public final class y3 {
    public volatile Rg last;

    public static void a(y3 target, Rg rg) {
        target.last = rg;
    }
}
