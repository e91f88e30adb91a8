// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: why an ad failed to
// load. The loads here fail only with no fill.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {

    public enum ErrorCode {
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    public LoadAdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
