package com.mobile.bizo.common;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Attaches the tail of this process' logcat to the next Crashlytics report, as the custom key
 * "logcat". Where logcat cannot be run, nothing is attached.
 */
public class LogcatCrashlytics {
	private static final int MAX_LINES = 100;
	private static final int MAX_CHARS = 16 * 1024;

	public static void logLogcat() {
		Process process = null;
		try {
			process = new ProcessBuilder("logcat", "-d", "-t", String.valueOf(MAX_LINES), "--pid", String.valueOf(android.os.Process.myPid()))
					.redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
				if (sb.length() > MAX_CHARS) {
					sb.delete(0, sb.length() - MAX_CHARS);
				}
			}
			reader.close();
			FirebaseCrashlytics.getInstance().setCustomKey("logcat", sb.toString());
		} catch (Throwable t) {
			Log.w("LogcatCrashlytics", "Cannot read logcat: " + t);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
	}
}
