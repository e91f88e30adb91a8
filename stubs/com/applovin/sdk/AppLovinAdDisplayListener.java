// Stand-in for the AppLovin SDK, which is not served here: display events of an ad view. No ad
// is ever displayed here, so no event is delivered; the callbacks are declared for the code that
// implements them.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
