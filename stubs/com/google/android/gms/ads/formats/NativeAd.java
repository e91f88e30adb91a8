// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: the legacy native
// ad. The app names the type only (UsersContentActivity.AdapterItem); no native ad is loaded here.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
