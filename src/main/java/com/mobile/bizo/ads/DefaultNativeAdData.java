package com.mobile.bizo.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A built-in app promotion, shown when no downloaded native ad is available: its texts and images
 * are the app's own resources and its link is the app's store page.
 */
public class DefaultNativeAdData extends NativeAdData {

	public final int id;
	public final int titleRes;
	public final int iconRes;
	public final Integer imageRes;
	public final Integer descriptionRes;

	public DefaultNativeAdData(int id, int titleRes, int iconRes, String packageName) {
		this(id, titleRes, iconRes, packageName, null, null);
	}

	public DefaultNativeAdData(int id, int titleRes, int iconRes, String packageName, Integer imageRes, Integer descriptionRes) {
		super(null, null, packageName, "market://details?id=" + packageName);
		this.id = id;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.imageRes = imageRes;
		this.descriptionRes = descriptionRes;
	}

	@Override
	public boolean isLocal() {
		return true;
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(titleRes);
	}

	@Override
	public String getDescription(Context context) {
		return descriptionRes != null ? context.getString(descriptionRes) : null;
	}

	@Override
	public Drawable getIcon(Context context) {
		return context.getResources().getDrawable(iconRes);
	}

	@Override
	public Drawable getImage(Context context) {
		return imageRes != null ? context.getResources().getDrawable(imageRes) : null;
	}
}
