package com.mobile.bizo.videolibrary;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.notifications.NotificationHelper;

/**
 * Push messages of type "reminder": shown only to users who have not used the app for at least
 * "idleHours" hours (24 by default); to active users the message is dropped. Either way it counts
 * as handled.
 */
public class ReminderHandler {
	public static final String TYPE = "reminder";
	protected static final int NOTIFICATION_ID = 1003;
	protected static final long DEFAULT_IDLE_HOURS = 24;

	public static boolean handleMessage(Context context, RemoteMessage remoteMessage) {
		if (!TYPE.equalsIgnoreCase(remoteMessage.getData().get("type"))) {
			return false;
		}
		long idleHours = DEFAULT_IDLE_HOURS;
		try {
			String value = remoteMessage.getData().get("idleHours");
			if (value != null) {
				idleHours = Long.parseLong(value.trim());
			}
		} catch (NumberFormatException ignore) {
		}
		Long lastUse = null;
		if (context.getApplicationContext() instanceof AppLibraryApp) {
			lastUse = ((AppLibraryApp) context.getApplicationContext()).getLastAppUseMillis();
		}
		if (lastUse == null || System.currentTimeMillis() - lastUse >= idleHours * 60 * 60 * 1000L) {
			NotificationHelper.showNotification(context, NOTIFICATION_ID, remoteMessage);
		}
		return true;
	}
}
