// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: the state of a finished
// start (the app reads none of it).
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface InitializationStatus {
}
