// Stand-in for Facebook Audience Network, which is not served here: an ad. No ad is ever loaded
// here.
package com.facebook.ads;

public interface Ad {
}
