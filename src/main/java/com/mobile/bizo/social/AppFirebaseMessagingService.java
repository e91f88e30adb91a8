package com.mobile.bizo.social;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.Log;

/**
 * The app's Firebase messaging service. A received message goes to the callback of the
 * application (AppLibraryApp.getFirebaseMessagingCallback); a new token is kept in the
 * "InvitesPreferences" file under "fcmTokenSave".
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {
	public static final String TOKEN_PREFERENCES_NAME = "InvitesPreferences";
	public static final String TOKEN_KEY = "fcmTokenSave";

	/**
	 * Handles a received message. Returns true when the message was consumed.
	 */
	public interface MessagingCallback {
		boolean handleMessage(RemoteMessage remoteMessage);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Application app = getApplication();
		MessagingCallback callback = app instanceof AppLibraryApp ? ((AppLibraryApp) app).getFirebaseMessagingCallback() : null;
		if (callback == null || !callback.handleMessage(remoteMessage)) {
			Log.i("AppFirebaseMessagingService", "Message not handled: " + remoteMessage.getData());
		}
	}

	@Override
	public void onNewToken(String token) {
		getSharedPreferences(TOKEN_PREFERENCES_NAME, MODE_PRIVATE).edit().putString(TOKEN_KEY, token).apply();
	}
}
