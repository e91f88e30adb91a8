/*
 * Simulates an FCM delivery. The test resolves the messaging service from the manifest, fills the
 * intent with key/value extras and starts the service. It then waits for the notification the
 * application's callback posts, and checks its texts and tap intent. An unknown message type must
 * leave the notification count unchanged.
 */
package com.mobile.bizo.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.mobile.bizo.reverse.Hosts;
import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A push message reaches the messaging service the manifest names and the application's callback
 * turns it into a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

	/** Hands the message (key/value pairs) to the app's messaging service, as the messaging system does. */
	private static void push(Application app, String... keysAndValues) throws Exception {
		// Setting the package limits resolution to this app's manifest.
		Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
		List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
		// The first service resolved for the messaging action must be the app's own.
		assertEquals(AppFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
		// The arguments are read in pairs, key then value, so an odd count would throw on the
		// missing value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
		}
		// A sender is set on every message, as delivered messages carry one.
		intent.putExtra("from", "sender-id");
		// Flags 0 and start ID 1.
		Robolectric.buildService(AppFirebaseMessagingService.class, intent).create().startCommand(0, 1);
		// The message is handled on the service's own thread.
		Thread.sleep(500);
		// After the sleep, the main looper is drained so posts from the service's thread run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPushedMessageBecomesANotificationThatOpensTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		push(app, "type", "push", "title", "New effects", "body", "Try the new filters.", "autoloadProBuy", "1");
		// The notification can arrive late, so the test polls up to the limit of 10 instead of
		// asserting at once.
		Hosts.await(() -> shadowOf(manager).size() == 1, 10);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("New effects", shadowOf(notification).getContentTitle().toString());
		assertEquals("Try the new filters.", shadowOf(notification).getContentText().toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ReverseVideoEditor.class.getName(), tap.getComponent().getClassName());
		// The message's extras reach the tap intent unchanged.
		assertEquals("1", tap.getStringExtra("autoloadProBuy"));

		// A message no handler takes shows nothing.
		push(app, "type", "unknown", "title", "Ignored");
		// The count stays at 1, and nothing was posted under ID 1000.
		assertEquals(1, shadowOf(manager).size());
		assertNull(shadowOf(manager).getNotification(1000));
	}
}
