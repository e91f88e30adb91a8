package com.mobile.bizo.common;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads values from Firebase Remote Config (FCM keys), with the caller's default when remote
 * config is off for the app or holds no value for the key.
 */
public class FirebaseHelper {

	public static boolean getFCMBoolean(Context context, String key, boolean defaultValue) {
		FirebaseRemoteConfig remoteConfig = getRemoteConfig(context, key);
		return remoteConfig != null ? remoteConfig.getBoolean(key) : defaultValue;
	}

	private static FirebaseRemoteConfig getRemoteConfig(Context context, String key) {
		Context app = context.getApplicationContext();
		if (app instanceof AppLibraryApp && !((AppLibraryApp) app).isFirebaseRemoteConfigEnabled()) {
			return null;
		}
		try {
			FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
			return remoteConfig.getKeysByPrefix(key).contains(key) ? remoteConfig : null;
		} catch (IllegalStateException e) {
			Log.e("FirebaseHelper", "Remote config is not available", e);
			return null;
		}
	}
}
