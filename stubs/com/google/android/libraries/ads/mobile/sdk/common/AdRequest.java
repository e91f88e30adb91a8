// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: a request for an ad of
// one ad unit, with the Google extras bundle (e.g. "npa" for non-personalized ads).
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

public final class AdRequest {

    private final String adUnitId;
    private final Bundle googleExtrasBundle;

    private AdRequest(String adUnitId, Bundle googleExtrasBundle) {
        this.adUnitId = adUnitId;
        this.googleExtrasBundle = googleExtrasBundle;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Bundle getGoogleExtrasBundle() {
        return googleExtrasBundle;
    }

    public static final class Builder {

        private final String adUnitId;
        private Bundle googleExtrasBundle = new Bundle();

        public Builder(String adUnitId) {
            if (adUnitId == null) {
                throw new IllegalArgumentException("Ad unit ID cannot be null.");
            }
            this.adUnitId = adUnitId;
        }

        public Builder setGoogleExtrasBundle(Bundle extras) {
            this.googleExtrasBundle = extras != null ? extras : new Bundle();
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId, new Bundle(googleExtrasBundle));
        }
    }
}
