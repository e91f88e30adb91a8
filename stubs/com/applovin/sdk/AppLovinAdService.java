// Stand-in for the AppLovin SDK, which is not served here: the ad service (see AppLovinSdk; its
// loads report no fill).
package com.applovin.sdk;

public interface AppLovinAdService {

    void loadNextAd(AppLovinAdSize adSize, AppLovinAdLoadListener listener);

    void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener);
}
