// A piece of the bundled AppLovin SDK, written from its callers: b() is a step posted by DispatchRunnable4 (kind 26); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl;

public final class j5 {
    public static void b(j5 target) {
    }
}
