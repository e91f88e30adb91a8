/*
 * Stand-in for Firebase Remote Config, which is not served here: the base of its exceptions,
 * kept so FirebaseRemoteConfigClientException has the library's place in the hierarchy
 * (FirebaseException itself comes from the served play-services-basement).
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {

    public FirebaseRemoteConfigException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
