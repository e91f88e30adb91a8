// A piece of the bundled AppLovin SDK, written from its callers: f() is a step posted by DispatchRunnable4 (kind 22); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl;

public final class h6 {
    public static void f(h6 target) {
    }
}
