package com.mobile.bizo.videolibrary;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.notifications.NotificationHelper;

/**
 * Push messages of type "notification": shown as they come (title, body, optional url).
 */
public class NotificationHandler {
	public static final String TYPE = "notification";
	protected static final int NOTIFICATION_ID = 1001;

	public static boolean handleMessage(Context context, RemoteMessage remoteMessage) {
		if (!TYPE.equalsIgnoreCase(remoteMessage.getData().get("type"))) {
			return false;
		}
		NotificationHelper.showNotification(context, NOTIFICATION_ID, remoteMessage);
		return true;
	}
}
