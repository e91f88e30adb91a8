// A piece of the bundled AppLovin SDK, written from its callers: a() is a step posted by DispatchRunnable4 (kind 9); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl.sdk;

public final class b {
    public static void a(b target) {
    }
}
