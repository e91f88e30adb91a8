// Stand-in for the AppLovin SDK, which is not served here: full-screen events of an ad view. No
// ad is ever displayed here, so no event is delivered and no callbacks are declared.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
