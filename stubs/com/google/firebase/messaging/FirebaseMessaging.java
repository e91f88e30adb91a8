/*
 * Stand-in for Firebase Cloud Messaging, which is not served here: there is no messaging service,
 * so getToken gives a failed com.google.android.gms.tasks.Task (from the served
 * play-services-tasks) and the app goes on without a token.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Fails the way the library does when the messaging service cannot be reached. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
