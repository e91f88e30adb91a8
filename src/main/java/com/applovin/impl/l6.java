// A piece of the bundled AppLovin SDK, written from its callers: p() is a step posted by DispatchRunnable4 (its last kind); the stand-in SDK runs no ad work, so it has nothing to do.
package com.applovin.impl;

public final class l6 {
    public static void p(l6 target) {
    }
}
