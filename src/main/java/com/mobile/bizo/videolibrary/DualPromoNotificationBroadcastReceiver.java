/*
 * Opens the app named by the tapped promo notification when the package manager gives a launch
 * intent, otherwise its store page. It tries the market scheme first and then the web address,
 * falling back only on ActivityNotFoundException.
 */
package com.mobile.bizo.videolibrary;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mobile.bizo.common.Log;

/**
 * Receives a tap on the dual-promo notification (AppsSharedPreferences.postPromoNotification):
 * opens the promoted app when it is installed, otherwise its store page.
 */
public class DualPromoNotificationBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Object extra = intent.getSerializableExtra("promoApp");
		// A missing extra, or one of another type, is logged and nothing opens.
		if (!(extra instanceof AppsSharedPreferences.PromoApp)) {
			Log.e("DualPromoNotification", "No promoted app in the intent");
			return;
		}
		String appPackage = ((AppsSharedPreferences.PromoApp) extra).appPackage;
		Intent open = context.getPackageManager().getLaunchIntentForPackage(appPackage);
		if (open == null) {
			open = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
		}
		// The context here is not an activity, so starting one needs a new task.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(open);
		} catch (ActivityNotFoundException e) {
			Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
			web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(web);
			} catch (ActivityNotFoundException e2) {
				// Both store addresses failed; the tap ends with only this log.
				Log.e("DualPromoNotification", "Cannot open " + appPackage, e2);
			}
		}
	}
}
