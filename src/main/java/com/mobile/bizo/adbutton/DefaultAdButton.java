package com.mobile.bizo.adbutton;

import com.mobile.bizo.common.AppData;

/**
 * An ad button built into the app, with its icon, banner and name from the app's resources. Used
 * when nothing was downloaded.
 */
public class DefaultAdButton extends AdButtonItem {
	protected final int iconResId;
	protected final int bannerResId;
	protected final int nameResId;

	public DefaultAdButton(int id, AppData.Type type, String url, int iconResId, int bannerResId, int nameResId, String packageName) {
		super(id, type, url, packageName);
		this.iconResId = iconResId;
		this.bannerResId = bannerResId;
		this.nameResId = nameResId;
	}
}
