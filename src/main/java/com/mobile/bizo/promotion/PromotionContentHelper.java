package com.mobile.bizo.promotion;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.Log;
import com.mobile.bizo.content.ContentHelper;
import com.mobile.bizo.content.IContentDataManagerFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Downloads the promotion config (AppLibraryApp.getPromotionManager) and reads the current
 * promotion back from it.
 */
public class PromotionContentHelper extends ContentHelper {

	/**
	 * What a promotion notification shows besides the promotion's own title and text.
	 */
	public static class PromotionNotificationInfo {
		public final int smallIconResId;
		public final String channelId;

		public PromotionNotificationInfo(int smallIconResId, String channelId) {
			this.smallIconResId = smallIconResId;
			this.channelId = channelId;
		}
	}

	public PromotionContentHelper(int contentId) {
		super(contentId, new PromotionManagerFactory());
	}

	protected PromotionContentHelper(Parcel in) {
		super(in);
	}

	@Override
	protected String getWorkName() {
		return "PromotionContentHelper";
	}

	/**
	 * The first valid stored promotion, in stored order, or null. An entry that cannot be read is
	 * logged and skipped.
	 */
	public PromotionData loadPromotion(Context context) {
		ConfigDataManager dataManager = getDataManager((Application) context.getApplicationContext());
		for (Map<String, String> entry : dataManager.fromSharedPreferences()) {
			try {
				PromotionData data = new PromotionData(entry.get("start"), entry.get("end"), entry.get("timezone"), entry.get("sku"),
						entry.get("title"), getLocalizedTexts("title", entry), entry.get("text"), getLocalizedTexts("text", entry), entry.get("hash"));
				if (data.isValid()) {
					return data;
				}
			} catch (Throwable t) {
				Log.e("PromotionContentHelper", "Failed to create downloaded promotion data", t);
			}
		}
		return null;
	}

	/**
	 * The values of keys "prefix_xx", by "_xx" (language xx, lower case). For example "text_de"
	 * gives "_de".
	 */
	public static HashMap<String, String> getLocalizedTexts(String prefix, Map<String, String> entry) {
		HashMap<String, String> texts = new HashMap<String, String>();
		String keyPrefix = prefix + "_";
		for (Map.Entry<String, String> e : entry.entrySet()) {
			if (e.getKey().startsWith(keyPrefix) && e.getKey().length() > keyPrefix.length()) {
				texts.put(e.getKey().substring(prefix.length()).toLowerCase(Locale.US), e.getValue());
			}
		}
		return texts;
	}

	public static final Parcelable.Creator<PromotionContentHelper> CREATOR = new Parcelable.Creator<PromotionContentHelper>() {
		@Override
		public PromotionContentHelper createFromParcel(Parcel in) {
			return new PromotionContentHelper(in);
		}

		@Override
		public PromotionContentHelper[] newArray(int size) {
			return new PromotionContentHelper[size];
		}
	};

	/**
	 * The application's promotion config manager. The application must be an AppLibraryApp.
	 */
	public static class PromotionManagerFactory implements IContentDataManagerFactory {
		private static final long serialVersionUID = 1L;

		@Override
		public ConfigDataManager createDataManager(Application app) {
			return ((AppLibraryApp) app).getPromotionManager();
		}
	}
}
