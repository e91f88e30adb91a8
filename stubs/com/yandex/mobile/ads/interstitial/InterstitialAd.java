// Stand-in for the Yandex Mobile Ads SDK, which is not served here: a loaded interstitial. No ad
// ever loads here, so none is ever made.
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAd {
}
