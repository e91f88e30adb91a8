// Stand-in for the AppLovin SDK, which is not served here: click events of an ad view. No ad is
// ever displayed here, so no event is delivered; the callback is declared for the code that
// implements it.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
