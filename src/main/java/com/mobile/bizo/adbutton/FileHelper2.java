package com.mobile.bizo.adbutton;

import android.content.Context;

import com.mobile.bizo.common.FirebaseAppDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad-button apps published through remote config (their "icon" and "banner" files are
 * downloaded), and the app's working directories.
 */
public class FileHelper2 extends FirebaseAppDataManager {

	public FileHelper2(Context context, String name, String configKeyPrefix) {
		super(context, name, configKeyPrefix);
	}

	@Override
	protected String[] getFileKeys() {
		return new String[] {"icon", "banner"};
	}

	/**
	 * The items whose icon is already downloaded, in remote config order. A new list on each call.
	 */
	public List<AdButtonItem> getData() {
		List<AdButtonItem> items = new ArrayList<AdButtonItem>();
		int id = 0;
		for (Map<String, String> entry : loadEntries()) {
			AdButtonItem item = AdButtonItem.fromEntry(id++, entry, "downloaded_icon", "downloaded_banner");
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * Where the downloaded trailer videos are kept: filesDir/trailers, created when missing.
	 */
	public static File getTrailersDirectory(Context context) {
		File dir = new File(context.getFilesDir(), "trailers");
		dir.mkdirs();
		return dir;
	}

	/**
	 * A directory for temporary working files: the external cache when mounted, else the internal
	 * cache. Created when missing.
	 */
	public static File getTempDir(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		dir.mkdirs();
		return dir;
	}
}
