// Stand-in for Google Mobile Ads, next-gen SDK, which is not served here: why a full-screen ad
// could not be shown. Here only a second show of the same ad fails.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {

    public enum ErrorCode {
        AD_REUSED
    }

    private final ErrorCode code;
    private final String message;

    public FullScreenContentError(ErrorCode code, String message) {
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
        return "FullScreenContentError{code=" + code + ", message=" + message + "}";
    }
}
