package com.applovin.impl;

/**
 * Stand-in for an obfuscated internal step of the AppLovin SDK, which is not served here: the
 * SDK fragment's DispatchRunnable posts these steps (b, d, e) of an SDK object. The stand-in SDK
 * creates no such object and runs no ad work, so a step has nothing to do.
 */
public final class k4 {

    public static void b(k4 target) {
    }

    public static void d(k4 target) {
    }

    public static void e(k4 target) {
    }
}
