// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: a request for an
// ad. No ad is served here unless StandInAdNetwork.fill is set; every other request ends in
// ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
