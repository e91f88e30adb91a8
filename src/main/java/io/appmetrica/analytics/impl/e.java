package io.appmetrica.analytics.impl;

/**
 * A step of the analytics service, run when its turn comes.
 */
public interface e {
    void a();
}
