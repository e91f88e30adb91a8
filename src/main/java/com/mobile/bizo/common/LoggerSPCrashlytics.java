package com.mobile.bizo.common;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * LoggerSP for apps that report crashes through Crashlytics instead of ACRA: each line is also
 * kept as Crashlytics' "lastLog" custom key, so a recorded crash shows the last logged line.
 */
public class LoggerSPCrashlytics extends LoggerSP {

	public LoggerSPCrashlytics(Context context, String preferencesName, int maxEntries) {
		super(context, preferencesName, maxEntries);
	}

	@Override
	public synchronized void log(String message) {
		super.log(message);
		FirebaseCrashlytics.getInstance().setCustomKey("lastLog", message);
	}
}
