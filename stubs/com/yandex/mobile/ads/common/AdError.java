// Stand-in for the Yandex Mobile Ads SDK, which is not served here: why a loaded ad could not be
// shown. Here only a second show of the same ad fails.
package com.yandex.mobile.ads.common;

public class AdError {

    private final String description;

    public AdError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
