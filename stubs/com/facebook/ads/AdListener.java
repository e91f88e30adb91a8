// Stand-in for Facebook Audience Network, which is not served here: the error callback the code
// calls.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);
}
