package com.mobile.bizo.adbutton;

import android.net.Uri;

import com.mobile.bizo.common.AppData;

import java.io.File;
import java.util.Map;

/**
 * An app shown on the "ad button": where its link leads, which package it installs, and, for a
 * downloaded item, its name and the local icon and banner files.
 */
public class AdButtonItem {
	protected final int id;
	protected final AppData.Type type;
	protected final String url;
	protected final String packageName;
	protected String name;
	protected String iconFilePath;
	protected String bannerFilePath;

	public AdButtonItem(int id, AppData.Type type, String url, String packageName) {
		this.id = id;
		this.type = type;
		this.url = url;
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	/**
	 * Builds an item from one config entry ("link", "package", "name", and the local paths stored
	 * under iconPathKey and bannerPathKey). Returns null for an entry without a link or without an
	 * icon file on disk. A market link without "package" takes the package from its "id" parameter.
	 */
	public static AdButtonItem fromEntry(int id, Map<String, String> entry, String iconPathKey, String bannerPathKey) {
		String url = entry.get("link");
		String iconPath = entry.get(iconPathKey);
		if (url == null || url.isEmpty() || iconPath == null || !new File(iconPath).exists()) {
			return null;
		}
		AppData.Type type = url.startsWith("market") ? AppData.Type.MARKET : (url.startsWith("http") ? AppData.Type.WEBPAGE : AppData.Type.INVALID);
		String packageName = entry.get("package");
		if ((packageName == null || packageName.isEmpty()) && type == AppData.Type.MARKET) {
			packageName = Uri.parse(url).getQueryParameter("id");
		}
		AdButtonItem item = new AdButtonItem(id, type, url, packageName);
		item.name = entry.get("name");
		item.iconFilePath = iconPath;
		item.bannerFilePath = entry.get(bannerPathKey);
		return item;
	}
}
