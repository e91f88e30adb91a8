package com.mobile.bizo.videolibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mobile.bizo.reverse.R;
import com.mobile.bizo.reverse.ReverseApp;
import com.mobile.bizo.reverse.ReverseVideoEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dual promotion between the sibling apps: who is promoted, and the promo notification. */
@RunWith(RobolectricTestRunner.class)
public class AppsSharedPreferencesTest {

	@Test
	public void theAppNeverPromotesItselfAndThePromoNotificationOpensThePromotedApp() throws Exception {
		ReverseApp app = (ReverseApp) RuntimeEnvironment.getApplication();
		AppsSharedPreferences prefs = app.getAppsPreferences();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// The only sibling app is this one: nothing to promote, no notification.
		assertNull(prefs.showPromo());
		assertEquals(0, shadowOf(manager).size());
		// A promotion stored by the app itself does not count for it, even with a valid hash.
		long end = System.currentTimeMillis() + 60000L;
		prefs.getOwnPrefs().putString(AppsSharedPreferences.KEY_PROMO_PACKAGE, app.getPackageName());
		prefs.getOwnPrefs().putLong(AppsSharedPreferences.KEY_PROMO_END, end);
		prefs.getOwnPrefs().putString(AppsSharedPreferences.KEY_PROMO_HASH, prefs.buildPromoHash(app.getPackageName(), end));
		assertFalse(prefs.isPromotedToSelf());

		prefs.postPromoNotification(AppsSharedPreferences.PromoApp.REVERSE);
		Notification notification = shadowOf(manager).getNotification(1381);
		assertEquals(app.getString(R.string.dual_promo_title, "Reverse Movie FX"), shadowOf(notification).getContentTitle().toString());
		// A tap goes to the receiver, which opens the promoted app (installed: this one).
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		new DualPromoNotificationBroadcastReceiver().onReceive(app, tap);
		assertEquals(ReverseVideoEditor.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
