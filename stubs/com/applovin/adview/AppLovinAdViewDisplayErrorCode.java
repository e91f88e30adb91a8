// Stand-in for the AppLovin SDK, which is not served here: why an ad view failed to display. No
// ad is ever displayed here, so no code is ever delivered.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
