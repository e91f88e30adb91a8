// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: what the SDK is started
// with, the app's AdMob application id.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    private final String applicationId;

    private InitializationConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final class Builder {
        private final String applicationId;

        public Builder(String applicationId) {
            if (applicationId == null) {
                throw new NullPointerException("applicationId must not be null");
            }
            this.applicationId = applicationId;
        }

        public InitializationConfig build() {
            return new InitializationConfig(applicationId);
        }
    }
}
