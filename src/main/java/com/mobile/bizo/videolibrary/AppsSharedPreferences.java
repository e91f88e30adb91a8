/*
 * Coordinates cross-promotion between the listed apps through per-package preference stores. Each
 * app records whether it is installed and whether its pro features were used. showPromo picks a
 * listed app other than the running one whose pro flag is unset, writes a promo record (target
 * package, end time and a hash of both) into the running app's own store, and posts a
 * notification. Other apps read that record through getPromoAppsPromoting, which accepts it only
 * while the end time is in the future and the stored hash matches one rebuilt from the package and
 * end time. Subclasses can change titles, icons, channel, duration and whether to notify through
 * the protected hooks.
 */
package com.mobile.bizo.videolibrary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mobile.bizo.common.HashHelper;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.common.Util;
import com.mobile.bizo.preferences.PackagePreferences;
import com.mobile.bizo.reverse.R;

import java.util.ArrayList;
import java.util.List;

public class AppsSharedPreferences {
	/**
	 * Each constant pairs a package with the display name used in the notification title and the
	 * drawable used as its large icon; the promo logic iterates values(), so a new constant
	 * becomes a new candidate.
	 */
	public static enum PromoApp {
		REVERSE("com.mobile.bizo.reverse", "Reverse Movie FX", R.drawable.promo_icon_reverse);

		public final String appPackage, name;
		public final int iconResId;

		PromoApp(String appPackage, String name, int iconResId) {
			this.appPackage = appPackage;
			this.name = name;
			this.iconResId = iconResId;
		}
	}

	protected static final String TAG = "AppsSharedPreferences";

	protected static final String KEY_INSTALLED = "installed";
	protected static final String KEY_PRO_USED = "proUsed";

	protected static final String KEY_PROMO_PACKAGE = "proPromoPackage";
	protected static final String KEY_PROMO_HASH = "proPromoHash";
	protected static final String KEY_PROMO_END = "proPromoEnd";

	/**
	 * Supplies the running app's package name, which decides which preference store counts as its
	 * own, plus the resources and system services used for notifications.
	 */
	protected Context context;

	public AppsSharedPreferences(Context context) {
		this.context = context;
	}

	public void setInstalled(boolean value) {
		getOwnPrefs().putBoolean(KEY_INSTALLED, value);
	}

	public void setProUsed(boolean value) {
		getOwnPrefs().putBoolean(KEY_PRO_USED, value);
	}

	/**
	 * Finds not promoted because not used pro app and returns it.
	 */
	public PromoApp findUnpromotedApp() {
		// Returns the first constant, in declaration order, that is not the running app and whose
		// store has no pro-used flag. An unreadable store counts as unused, because isProUsed
		// returns false on RuntimeException. With only REVERSE declared, running inside that
		// package yields null.
		for (PromoApp promoApp : PromoApp.values()) {
			if (!context.getPackageName().equals(promoApp.appPackage) && !isProUsed(promoApp.appPackage)) {
				return promoApp;
			}
		}
		return null;
	}

	/**
	 * Selects an unpromoted app and launches it.
	 * @return the promoted app, or null if none was promoted
	 */
	public PromoApp showPromo() {
		PromoApp unpromotedApp = findUnpromotedApp();
		if (unpromotedApp != null) {
			try {
				String promoPackage = unpromotedApp.appPackage;
				// promoEnd is an absolute wall-clock time; with the default duration, a call at
				// time T stores T + 172,800,000 ms.
				long promoEnd = System.currentTimeMillis() + getPromoDuration();
				String hash = buildPromoHash(promoPackage, promoEnd);

				// Readers recompute the hash from the stored package and end time, so these three
				// values must be written together or the record is ignored.
				getOwnPrefs().putLong(KEY_PROMO_END, promoEnd);
				getOwnPrefs().putString(KEY_PROMO_PACKAGE, promoPackage);
				getOwnPrefs().putString(KEY_PROMO_HASH, hash);
			} catch (RuntimeException e) {
				Log.e("AppSharedPreferences", "error launching dual promo", e);
				return null;
			}
			// The record stays written and the app is still returned even when shouldShowPromo
			// vetoes the notification.
			if (shouldShowPromo(unpromotedApp)) {
				postPromoNotification(unpromotedApp);
				onPromoLaunched(unpromotedApp);
			}
		}
		return unpromotedApp;
	}

	protected boolean shouldShowPromo(PromoApp promoApp) {
		return true;
	}

	/**
	 * showPromo ignores the returned value.
	 */
	protected boolean onPromoLaunched(PromoApp promoApp) {
		return false;
	}

	public void postPromoNotification(PromoApp app) {
		buildAndNotify(context, createPromoIntent(app),
				getLargeIconResId(app), getSmallIconResId(app), getPromoTitle(app), getPromoExpiryText(app), getChannelId(), getNotificationId());
	}

	protected int getNotificationId() {
		return 1381;
	}

	protected String getChannelId() {
		return "PROMOTIONS";
	}

	protected String getPromoTitle(PromoApp promoApp) {
		return context.getString(R.string.dual_promo_title, promoApp.name);
	}

	/**
	 * The broadcast carries the enum constant as a serializable extra under "promoApp" for the
	 * receiver to read.
	 */
	protected Intent createPromoIntent(PromoApp promoApp) {
		Intent intent = new Intent(context, DualPromoNotificationBroadcastReceiver.class);
		intent.putExtra("promoApp", promoApp);
		return intent;
	}

	protected int getLargeIconResId(PromoApp promoApp) {
		return promoApp.iconResId;
	}

	protected int getSmallIconResId(PromoApp promoApp) {
		return R.drawable.notification_icon;
	}

	/**
	 * Takes the latest end time among valid records promoting this app, caps the remaining time at
	 * one promo duration, and rounds it to hours, never below 2. For example, 30.4 h left gives
	 * 30; 1 h left, or no valid record (end 0, so a negative remainder), gives 2.
	 */
	protected String getPromoExpiryText(PromoApp promoApp) {
		List<PromoApp> promotingApps = getPromoAppsPromoting(promoApp.appPackage);
		long promoEnd = 0;
		for (PromoApp app : promotingApps) {
			try {
				long end = getPrefs(app.appPackage).getLong(KEY_PROMO_END, 0);
				promoEnd = Math.max(promoEnd, end);
			} catch (RuntimeException e) {
				continue;
			}
		}
		long diff = Math.max(2, Math.round(Math.min(promoEnd - System.currentTimeMillis(), getPromoDuration()) / (60.0 * 60.0 * 1000.0)));
		return context.getString(R.string.dual_promo_expiry_text, diff);
	}

	public boolean isProUsed(String packageName) {
		try {
			// A store that cannot be read is treated as "pro not used".
			return getPrefs(packageName).getBoolean(KEY_PRO_USED, false);
		} catch (RuntimeException e) {
			return false;
		}
	}

	public boolean isInstalled(String packageName) {
		try {
			return getPrefs(packageName).getBoolean(KEY_INSTALLED, false);
		} catch (RuntimeException e) {
			return false;
		}
	}

	public boolean isPromotedBy(String packageName) {
		List<?> promotingApps = getPromoAppsPromoting(packageName);
		return !promotingApps.isEmpty();
	}

	public boolean isPromotedToSelf() {
		return isPromotedBy(context.getPackageName());
	}

	protected PackagePreferences getOwnPrefs() {
		return getPrefs(context.getPackageName());
	}

	/**
	 * A new PackagePreferences is built on every call, keyed by the target package and TAG.
	 */
	protected PackagePreferences getPrefs(String packageName) {
		return new PackagePreferences(context, packageName, TAG);
	}

	/**
	 * Binds the package and end time together, so a record whose package or end time changes on
	 * its own no longer matches in getPromoAppsPromoting.
	 */
	protected String buildPromoHash(String promoPackage, long promoEnd) {
		return HashHelper.calculateMD5("SALT_PART_1" + promoPackage + "SALT_PART_2" + promoEnd + "SALT_PART_3");
	}

	protected long getPromoDuration() {
		return 48 * 60L * 60L * 1000L;
	}

	/**
	 * An app counts as promoting packageName only if its stored promo package equals it, its end
	 * time is still in the future, and its stored hash equals the one rebuilt from package and end
	 * time. A missing end time defaults to 0 and never passes the time check; unreadable stores
	 * are skipped.
	 */
	public List<PromoApp> getPromoAppsPromoting(String packageName) {
		List<PromoApp> promotingApps = new ArrayList<PromoApp>();

		for (PromoApp app : PromoApp.values()) {
			// An app is never listed as promoting itself, so its own record is not consulted here.
			if (packageName.equals(app.appPackage)) {
				continue;
			}

			try {
				PackagePreferences prefs = getPrefs(app.appPackage);
				String promoPackage = prefs.getString(KEY_PROMO_PACKAGE, "");
				if (promoPackage.equals(packageName)) {
					long promoEnd = prefs.getLong(KEY_PROMO_END, 0);
					String hash = buildPromoHash(promoPackage, promoEnd);
					String currentHash = prefs.getString(KEY_PROMO_HASH, "");

					if (promoEnd > System.currentTimeMillis() && currentHash.equals(hash)) {
						promotingApps.add(app);
					}
				}
			} catch (RuntimeException e) {
				continue;
			}
		}

		return promotingApps;
	}

	/**
	 * Wraps the intent as a broadcast PendingIntent with request code 0 and FLAG_UPDATE_CURRENT,
	 * so a later promo replaces the extras of an earlier pending one; the notification cancels
	 * itself when tapped.
	 */
	protected void buildAndNotify(Context context, Intent intent, int largeIconResId, int smallIconResId, String title, String shortDescription, String channelId, int notificationId) {
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|0x2|Util.getPendingIntentMutabilityFlag(true));

		int sdkInt = Build.VERSION.SDK_INT;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
		builder.setSmallIcon(smallIconResId);
		builder.setContentTitle(title);
		builder.setContentText(shortDescription);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);
		builder.setDefaults(1);
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconResId));

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// On Android O and later a notification needs a channel, so the channel (whose display
		// name equals its id) is registered and set on the builder before notifying.
		if (sdkInt >= Build.VERSION_CODES.O) {
			String notificationChannelId = channelId;
			NotificationChannel channel = new NotificationChannel(notificationChannelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
			builder.setChannelId(notificationChannelId);
			notificationManager.createNotificationChannel(channel);
		}
		// Posting again with the same notificationId replaces the previous promo notification
		// instead of adding another.
		notificationManager.notify(notificationId, builder.build());
	}
}
