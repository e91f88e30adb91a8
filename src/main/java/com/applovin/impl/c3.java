// A piece of the bundled AppLovin SDK, written from its callers: the reads MultiDispatchAdapter (kinds 0-4) applies to an m5; an m5 of the stand-in SDK carries no values, so each read finds none.
package com.applovin.impl;

public final class c3 {
    private c3() {
    }

    public static Object u(m5 entry) {
        return null;
    }

    public static Object v(m5 entry) {
        return null;
    }

    public static Object w(m5 entry) {
        return null;
    }

    public static Object x(m5 entry) {
        return null;
    }

    public static Object y(m5 entry) {
        return null;
    }
}
