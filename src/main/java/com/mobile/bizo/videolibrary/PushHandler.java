package com.mobile.bizo.videolibrary;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.notifications.NotificationHelper;

import java.util.Map;

/**
 * Push messages of type "push": a notification that opens the app's launcher activity with the
 * message's other values as extras (for example "autoloadProBuy"=1 opens the purchase).
 */
public class PushHandler {
	public static final String TYPE = "push";
	protected static final int NOTIFICATION_ID = 1002;

	public static boolean handleMessage(Context context, RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		if (!TYPE.equalsIgnoreCase(data.get("type"))) {
			return false;
		}
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return false;
		}
		for (Map.Entry<String, String> entry : data.entrySet()) {
			if (!"type".equals(entry.getKey()) && !"title".equals(entry.getKey()) && !"body".equals(entry.getKey())) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		NotificationHelper.showNotification(context, NOTIFICATION_ID, data.get("title"), data.get("body"), intent);
		return true;
	}
}
