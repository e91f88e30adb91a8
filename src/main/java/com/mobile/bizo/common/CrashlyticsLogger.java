/*
 * Reports a throwable to Firebase Crashlytics: it first calls LogcatCrashlytics.logLogcat, then
 * copies each custom log as a prefixed custom key while holding the customLogs lock.
 */
package com.mobile.bizo.common;

import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogger extends AcraLogger {

    public CrashlyticsLogger(String packageName) {
        super(packageName);
    }

    @Override
    public void sendReport(Throwable r) {
        LogcatCrashlytics.logLogcat();

        synchronized (customLogs) {
            for (Map.Entry<String, String> entry : customLogs.entrySet()) {
                String data = entry.getValue();
                // Long values keep only their start and end, e.g. limits 100 and 50 turn a
                // 400-character value into its first 100 characters, " ...... " and its last 50.
                if (maxCustomDataStartLength > 0 && maxCustomDataEndLength > 0 && data.length() > maxCustomDataStartLength + maxCustomDataEndLength) {
                    data = data.substring(0, maxCustomDataStartLength) + " ...... " + data.substring(data.length() - maxCustomDataEndLength);
                }
                FirebaseCrashlytics.getInstance().setCustomKey(customDataPrefix + entry.getKey(), data);
            }
        }
        FirebaseCrashlytics.getInstance().recordException(r != null ? r : new RuntimeException("Unknown exception"));
    }
}
