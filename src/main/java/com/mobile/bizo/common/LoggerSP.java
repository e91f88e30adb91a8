package com.mobile.bizo.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the last maxEntries log lines in a SharedPreferences file, as a ring: the entry with id n is
 * stored under the key "entry" + (n % maxEntries) and "lastEntryId" holds the newest id. ACRA adds
 * this file to its crash reports (setAdditionalSharedPreferences), so a report carries the lines
 * logged before the crash.
 */
public class LoggerSP {
	protected static final String LAST_ENTRY_ID_KEY = "lastEntryId";
	protected static final String ENTRY_KEY_PREFIX = "entry";

	protected final Context context;
	protected final String preferencesName;
	protected final int maxEntries;
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

	public LoggerSP(Context context, String preferencesName, int maxEntries) {
		this.context = context;
		this.preferencesName = preferencesName;
		this.maxEntries = Math.max(1, maxEntries);
	}

	protected SharedPreferences getPreferences() {
		return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	public synchronized void log(String message) {
		SharedPreferences prefs = getPreferences();
		int entryId = prefs.getInt(LAST_ENTRY_ID_KEY, -1) + 1;
		if (entryId < 0) {
			entryId = 0;
		}
		String line;
		synchronized (dateFormat) {
			line = dateFormat.format(new Date()) + " " + message;
		}
		prefs.edit()
				.putString(ENTRY_KEY_PREFIX + (entryId % maxEntries), line)
				.putInt(LAST_ENTRY_ID_KEY, entryId)
				.apply();
		Log.i("LoggerSP", message);
	}
}
