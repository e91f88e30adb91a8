package com.mobile.bizo.ads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.common.LocaleHelper;
import com.mobile.bizo.common.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One of the library's own app promotions shown as a native ad: title and description (with
 * per-language variants), the store link, and the icon and image files downloaded for it.
 */
public class NativeAdData {

	public String title;
	public Map<String, String> titles = new HashMap<String, String>();
	public String description;
	public Map<String, String> descriptions = new HashMap<String, String>();
	/** Remote address of the icon; iconPath is its downloaded copy. */
	public final String icon;
	public String iconPath;
	public String imagePath;
	/** Downloaded image per language code. */
	public Map<String, String> images = new HashMap<String, String>();
	public final String packageName;
	public final String link;

	public NativeAdData(String title, String icon, String packageName, String link) {
		this.title = title;
		this.icon = icon;
		this.packageName = packageName;
		this.link = link;
	}

	/**
	 * Entries whose keys start with the prefix, keyed by the rest of the key in lower case, the
	 * language: with prefix "text", "texten" gives "en". The plain key itself is left out.
	 */
	public static HashMap<String, String> parseLocalized(String prefix, Map<String, String> entry) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (Map.Entry<String, String> e : entry.entrySet()) {
			String key = e.getKey();
			if (key != null && key.startsWith(prefix) && key.length() > prefix.length() && e.getValue() != null) {
				result.put(key.substring(prefix.length()).toLowerCase(Locale.US), e.getValue());
			}
		}
		return result;
	}

	/**
	 * The ad described by one config entry ("text", "description", "icon", "image", "link" or
	 * "url", "package", per-language "textXX" / "descriptionXX"); the downloaded files are read
	 * from the given keys (and "imagePathKey" + language for the localized images). The package
	 * defaults to the link's "id" parameter.
	 */
	public static NativeAdData fromEntry(Map<String, String> entry, String iconPathKey, String imagePathKey) {
		String link = entry.get("url");
		if (TextUtils.isEmpty(link)) {
			link = entry.get("link");
		}
		String packageName = entry.get("package");
		if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(link)) {
			packageName = Uri.parse(link).getQueryParameter("id");
		}
		NativeAdData data = new NativeAdData(entry.get("text"), entry.get("icon"), packageName, link);
		data.titles = parseLocalized("text", entry);
		data.description = entry.get("description");
		data.descriptions = parseLocalized("description", entry);
		data.iconPath = entry.get(iconPathKey);
		data.imagePath = entry.get(imagePathKey);
		data.images = parseLocalized(imagePathKey, entry);
		return data;
	}

	/**
	 * The usable ads among the entries: each has a downloaded icon, or at least a title and a link,
	 * and is not one of the filtered packages (the app itself). A broken entry is logged and
	 * skipped.
	 */
	public static List<NativeAdData> fromEntries(List<Map<String, String>> entries, String iconPathKey, String imagePathKey, Set<String> filterPackages) {
		List<NativeAdData> result = new ArrayList<NativeAdData>();
		for (Map<String, String> entry : entries) {
			try {
				NativeAdData data = fromEntry(entry, iconPathKey, imagePathKey);
				boolean usable = data.isLocal() || (data.title != null && data.link != null);
				if (usable && (data.packageName == null || !filterPackages.contains(data.packageName))) {
					result.add(data);
				}
			} catch (Throwable t) {
				Log.e("NativeAdData", "Failed to create downloaded native ad data", t);
			}
		}
		return result;
	}

	/**
	 * The ads stored by a native ads config manager (files under "icon_filepath" and
	 * "image_filepath").
	 */
	public static List<NativeAdData> fromConfigDataManager(ConfigDataManager configDataManager, Set<String> filterPackages) {
		return fromEntries(configDataManager.fromSharedPreferences(), "icon_filepath", "image_filepath", filterPackages);
	}

	/** Whether the ad's icon is on the device, so it can be shown as an app promotion. */
	public boolean isLocal() {
		return iconPath != null && new File(iconPath).exists();
	}

	public String getTitle(Context context) {
		String localized = titles.get(LocaleHelper.getCurrentLanguage());
		return localized != null ? localized : title;
	}

	public String getDescription(Context context) {
		String localized = descriptions.get(LocaleHelper.getCurrentLanguage());
		return localized != null ? localized : description;
	}

	public Drawable getIcon(Context context) {
		return loadDrawable(context, iconPath);
	}

	/** The image for the user's language, else the plain one; null when none is on the device. */
	public Drawable getImage(Context context) {
		Drawable image = loadDrawable(context, images.get(LocaleHelper.getCurrentLanguage()));
		return image != null ? image : loadDrawable(context, imagePath);
	}

	protected static Drawable loadDrawable(Context context, String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
	}
}
