// Stand-in for the AppLovin SDK, which is not served here: a loaded ad. No ad ever loads here,
// so none is ever made.
package com.applovin.sdk;

public interface AppLovinAd {
}
