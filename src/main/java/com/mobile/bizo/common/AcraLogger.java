package com.mobile.bizo.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.acra.ACRA;

/**
 * Sends a handled exception as a crash report through ACRA, together with the custom log entries
 * collected in customLogs (each under customDataPrefix + its key). Long entries are cut to their
 * first maxCustomDataStartLength and last maxCustomDataEndLength characters.
 */
public class AcraLogger {
	protected final Map<String, String> customLogs = new LinkedHashMap<String, String>();
	protected final String customDataPrefix;
	protected int maxCustomDataStartLength = 2000;
	protected int maxCustomDataEndLength = 2000;

	public AcraLogger(String packageName) {
		this.customDataPrefix = packageName + "_";
	}

	public void sendReport(Throwable r) {
		if (!ACRA.isInitialised()) {
			Log.e("AcraLogger", "ACRA is not initialised, report not sent", r);
			return;
		}
		synchronized (customLogs) {
			for (Map.Entry<String, String> entry : customLogs.entrySet()) {
				String data = entry.getValue();
				if (data != null && maxCustomDataStartLength > 0 && maxCustomDataEndLength > 0 && data.length() > maxCustomDataStartLength + maxCustomDataEndLength) {
					data = data.substring(0, maxCustomDataStartLength) + " ...... " + data.substring(data.length() - maxCustomDataEndLength);
				}
				ACRA.getErrorReporter().putCustomData(customDataPrefix + entry.getKey(), data);
			}
		}
		ACRA.getErrorReporter().handleSilentException(r != null ? r : new RuntimeException("Unknown exception"));
	}
}
