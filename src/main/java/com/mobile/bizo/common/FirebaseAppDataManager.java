package com.mobile.bizo.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App entries published through Firebase Remote Config: every key starting with configKeyPrefix
 * holds a JSON object or an array of objects. Keys of an entry are lowercased. The files the
 * entries link to (the keys in getFileKeys, "banner" by default) are downloaded into
 * filesDir/FCM_name, and each entry gets the local path under "downloaded_" + key.
 */
public class FirebaseAppDataManager {
	/** One shared thread, so updates of all managers run one after another. */
	protected static final ExecutorService executor = Executors.newSingleThreadExecutor();

	protected final Context context;
	protected final String name;
	protected final String configKeyPrefix;

	public FirebaseAppDataManager(Context context, String name, String configKeyPrefix) {
		this.context = context;
		this.name = name;
		this.configKeyPrefix = configKeyPrefix;
	}

	protected String[] getFileKeys() {
		return new String[] {"banner"};
	}

	/**
	 * The local file for a remote address: its last path segment under filesDir/FCM_name. Null for
	 * a null or unusable address.
	 */
	protected File getLocalFile(String address) {
		if (TextUtils.isEmpty(address)) {
			return null;
		}
		String[] segments = address.split("/");
		String fileName = segments[segments.length - 1];
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}
		File dir = new File(context.getFilesDir(), "FCM_" + name);
		dir.mkdirs();
		return new File(dir, fileName);
	}

	/**
	 * All entries currently in remote config, in key order, with the local paths of their files.
	 */
	protected List<Map<String, String>> loadEntries() {
		List<Map<String, String>> entries = new ArrayList<Map<String, String>>();
		FirebaseRemoteConfig remoteConfig;
		try {
			remoteConfig = FirebaseRemoteConfig.getInstance();
		} catch (IllegalStateException e) {
			Log.e(name, "Remote config is not available", e);
			return entries;
		}
		for (String key : remoteConfig.getKeysByPrefix(configKeyPrefix)) {
			String json = remoteConfig.getString(key);
			if (TextUtils.isEmpty(json)) {
				continue;
			}
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					entries.add(toEntry(array.getJSONObject(i)));
				}
			} catch (JSONException notAnArray) {
				try {
					entries.add(toEntry(new JSONObject(json)));
				} catch (JSONException e) {
					Log.e(name, "Failed to parse json of " + key, e);
				}
			}
		}
		return entries;
	}

	protected Map<String, String> toEntry(JSONObject object) {
		Map<String, String> entry = new HashMap<String, String>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = object.optString(key, null);
			if (value != null) {
				entry.put(key.toLowerCase(Locale.US), value);
			}
		}
		for (String fileKey : getFileKeys()) {
			File localFile = getLocalFile(entry.get(fileKey));
			if (localFile != null) {
				entry.put("downloaded_" + fileKey, localFile.getAbsolutePath());
			}
		}
		return entry;
	}

	/**
	 * Reads the entries and downloads their files on a background thread. Files already on disk
	 * are downloaded again only when force is set.
	 */
	public void updateAsync(final boolean force) {
		final List<Map<String, String>> entries = loadEntries();
		executor.submit(new Runnable() {
			@Override
			public void run() {
				for (Map<String, String> entry : entries) {
					for (String fileKey : getFileKeys()) {
						String address = entry.get(fileKey);
						File localFile = getLocalFile(address);
						if (localFile != null && (force || !localFile.exists())) {
							download(address, localFile);
						}
					}
				}
			}
		});
	}

	protected boolean download(String address, File destination) {
		File tempFile = new File(destination.getParentFile(), "tmp_" + destination.getName());
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(address).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			if (connection.getResponseCode() / 100 != 2) {
				Log.w(name, "Downloading " + address + " failed with HTTP " + connection.getResponseCode());
				return false;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(tempFile);
			try {
				byte[] buffer = new byte[10 * 1024];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
			destination.delete();
			return tempFile.renameTo(destination);
		} catch (Exception e) {
			Log.e(name, "Error downloading file " + address, e);
			tempFile.delete();
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
