// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: told how an ad load
// ended, with the loaded ad or with the error.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {

    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError adError) {
    }
}
