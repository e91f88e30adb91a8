// Stand-in for Unity Ads, which is not served here: the bidding-token callback.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {

    void onUnityAdsTokenReady(String token);
}
