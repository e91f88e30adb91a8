// Stand-in for the AppLovin SDK, which is not served here: the error code the stand-in reports.
package com.applovin.sdk;

public final class AppLovinErrorCodes {

    public static final int NO_FILL = 204;

    private AppLovinErrorCodes() {
    }
}
