// A piece of the bundled AppLovin SDK, written from its callers: k() is a mediation step posted by DispatchRunnable4 (kind 21); the stand-in SDK mediates no ad, so it has nothing to do.
package com.applovin.impl.mediation;

public final class h {
    public static void k(h target) {
    }
}
