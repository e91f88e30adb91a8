package com.mobile.bizo.social;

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

import java.util.Map;

/**
 * Handles "social" push messages: a message whose "social" value names one of the app's social
 * pages (getSocialPageUrl) is shown as a notification that opens that page.
 */
public abstract class SocialManager {
	public static final String KEY_SOCIAL = "social";
	protected static final String CHANNEL_ID = "SOCIAL";
	protected static final int NOTIFICATION_ID = 1382;

	protected final Context context;

	public SocialManager(Context context) {
		this.context = context;
	}

	/**
	 * The address of the social page with the given name ("instagram", "facebook"...), or null
	 * when the app has none.
	 */
	protected abstract String getSocialPageUrl(String socialName);

	protected abstract int getNotificationIconResId();

	/**
	 * Returns true when the message was a social message and was handled.
	 */
	public boolean handleMessage(Context context, RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		String socialName = data.get(KEY_SOCIAL);
		if (TextUtils.isEmpty(socialName)) {
			return false;
		}
		String url = getSocialPageUrl(socialName);
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | Util.getPendingIntentMutabilityFlag(true));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(getNotificationIconResId())
				.setContentTitle(data.get("title"))
				.setContentText(data.get("body"))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
		}
		manager.notify(NOTIFICATION_ID, builder.build());
		return true;
	}
}
