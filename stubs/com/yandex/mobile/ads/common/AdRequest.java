// Stand-in for the Yandex Mobile Ads SDK, which is not served here: an ad request for one ad
// unit.
package com.yandex.mobile.ads.common;

public final class AdRequest {

    private final String adUnitId;

    private AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {

        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId);
        }
    }
}
