package io.appmetrica.analytics.impl;

/**
 * Receives results of the analytics service.
 */
public interface Jg {
    void a(Rg rg);
}
