/*
 * Stand-in for Firebase Remote Config, which is not served here: the exception for failures on
 * the client side. The stand-in's fetchAndActivate fails with it, as there is no Remote Config
 * backend to fetch from.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
