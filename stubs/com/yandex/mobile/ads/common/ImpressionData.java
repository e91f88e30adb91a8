// Stand-in for the Yandex Mobile Ads SDK, which is not served here: data of an ad impression.
// No ad is shown here, so none is ever made.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
