// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: why an ad failed
// to load. Here it is always ERROR_CODE_NO_FILL (see StandInAdNetwork).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", MobileAds.ERROR_DOMAIN);
    }
}
