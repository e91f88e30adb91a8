package com.mobile.bizo.videolibrary;

import android.app.Activity;
import android.content.Context;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.promotion.PromotionData;
import com.mobile.bizo.reverse.R;

import android.content.SharedPreferences;

/**
 * What the user has bought, as the billing code recorded it in the "UsagePreferences" file: the
 * full (pro) version ("fullVersion", the record that AppUtils.setFullVersion writes and
 * AppUtils.isFullVersion reads) and the HD upgrade ("hdPurchased").
 */
public class PurchaseChecks {
	protected static final String HD_PURCHASED_KEY = "hdPurchased";
	/** The two values AppUtils.setFullVersion stores for a bought full version. */
	protected static final int FULL_VERSION_A = 475931349;
	protected static final int FULL_VERSION_B = 612379411;

	protected static SharedPreferences getUsagePreferences(Context context) {
		return context.getSharedPreferences("UsagePreferences", Context.MODE_PRIVATE);
	}

	/**
	 * The full version counts as bought when the stored value is one of the two purchase values,
	 * unless the system property "debug.bizo.nopro" is "1".
	 */
	protected static boolean isFullVersion(Context context) {
		if (isProDisabledByProperty()) {
			return false;
		}
		int value = getUsagePreferences(context).getInt("fullVersion", 0);
		return value == FULL_VERSION_A || value == FULL_VERSION_B;
	}

	private static Boolean proDisabled;

	private static synchronized boolean isProDisabledByProperty() {
		if (proDisabled == null) {
			String value = "";
			try {
				value = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "debug.bizo.nopro");
			} catch (Throwable ignored) {
			}
			proDisabled = "1".equals(value);
		}
		return proDisabled;
	}

	/**
	 * Reads the purchase state once at start, so later checks answer from the loaded preferences.
	 */
	public static void init(Context context) {
		isFullVersion(context);
		getUsagePreferences(context).getBoolean(HD_PURCHASED_KEY, false);
	}

	public static boolean isPremium(Context context) {
		return isFullVersion(context);
	}

	public static boolean isProPurchased(Context context) {
		return isFullVersion(context);
	}

	public static boolean isHdPurchased(Context context) {
		return isProPurchased(context) || getUsagePreferences(context).getBoolean(HD_PURCHASED_KEY, false);
	}

	/**
	 * True when the app sells the pro version as a subscription.
	 */
	public static boolean isSubscriptionAvailable(Context context) {
		Context app = context.getApplicationContext();
		if (!(app instanceof VideoLibraryApp)) {
			return false;
		}
		String[] ids = ((VideoLibraryApp) app).getSubscriptionProductIds();
		return ids != null && ids.length > 0;
	}

	/**
	 * The title of the running promotion, or null when none runs.
	 */
	public static String getPromoTitle(Activity activity) {
		Context app = activity.getApplicationContext();
		if (!(app instanceof AppLibraryApp)) {
			return null;
		}
		PromotionData promotion = ((AppLibraryApp) app).getPromotionData();
		return promotion != null && promotion.isActive(System.currentTimeMillis()) ? promotion.getLocalizedTitle() : null;
	}

	/**
	 * The terms shown under a subscription offer.
	 */
	public static String getSubscriptionInfo(Context context) {
		return context.getString(R.string.pro_subscription_info);
	}
}
