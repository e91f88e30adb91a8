package com.mobile.bizo.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.reverse.R;

import java.util.Map;

/**
 * Shows a push message as a notification: "title" and "body" of the message data; a tap opens its
 * "url" when it has one, otherwise the app's launcher. The system manager comes from
 * unnamed.NotificationHelper.
 */
public class NotificationHelper {
	public static final String CHANNEL_ID = "NOTIFICATIONS";

	public static void showNotification(Context context, int notificationId, RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		showNotification(context, notificationId, data.get("title"), data.get("body"), data.get("url"));
	}

	public static void showNotification(Context context, int notificationId, String title, String text, String url) {
		Intent intent;
		if (!TextUtils.isEmpty(url)) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		} else {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			if (intent == null) {
				intent = new Intent();
			}
		}
		showNotification(context, notificationId, title, text, intent);
	}

	/**
	 * Shows title and text; a tap starts the given activity intent. Nothing is shown when both
	 * title and text are empty.
	 */
	public static void showNotification(Context context, int notificationId, String title, String text, Intent intent) {
		if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | Util.getPendingIntentMutabilityFlag(true));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(title)
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		NotificationManager manager = new unnamed.NotificationHelper(context).notificationManager;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
		}
		manager.notify(notificationId, builder.build());
	}
}
