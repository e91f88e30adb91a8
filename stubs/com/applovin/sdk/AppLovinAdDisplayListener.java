// Stand-in for the AppLovin SDK, which is not served here: display events of an ad view. No ad
// is ever displayed here, so no event is delivered and no callbacks are declared.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
}
