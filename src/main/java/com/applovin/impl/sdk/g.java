// A piece of the bundled AppLovin SDK, written from its callers: a() is a step posted by DispatchRunnable4 (kind 20); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl.sdk;

public final class g {
    public static void a(g target) {
    }
}
