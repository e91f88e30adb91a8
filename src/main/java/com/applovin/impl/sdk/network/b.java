// A piece of the bundled AppLovin SDK, written from its callers: d() is a network step posted by DispatchRunnable4 (kind 10); the stand-in SDK sends no request, so it has nothing to do.
package com.applovin.impl.sdk.network;

public final class b {
    public static void d(b target) {
    }
}
