// A piece of the bundled AppLovin SDK, written from its callers: g() is a step posted by DispatchRunnable4 (kind 28); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl;

public final class k6 {
    public static void g(k6 target) {
    }
}
