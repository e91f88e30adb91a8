package unnamed;

import android.util.Log;

import org.acra.ACRA;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects key/value details of one processing run and attaches them to a crash report when the
 * run fails. Each value is cut to entryLimit characters, and entries stop being added once
 * totalLimit characters are collected.
 */
public final class DebugInfoLogger {
    public final String prefix;
    public int totalLimit = Integer.MAX_VALUE;
    public int entryLimit = Integer.MAX_VALUE;
    /** Written between the entries of a snapshot. */
    public String separator = "";
    public final Map<String, String> entries = new LinkedHashMap<String, String>();
    private int totalLength;

    public DebugInfoLogger(String prefix) {
        this.prefix = prefix;
    }

    /**
     * A logger whose entries carry no prefix; version only tells the snapshot format, 1 being the
     * plain key=value list.
     */
    public DebugInfoLogger(int version) {
        this.prefix = "";
    }

    public synchronized void addInfo(String key, String info) {
        String value = String.valueOf(info);
        if (value.length() > entryLimit) {
            // The end of a long log is kept, since ffmpeg prints its error last.
            value = value.substring(value.length() - entryLimit);
        }
        String existing = entries.get(key);
        int freed = existing != null ? key.length() + existing.length() : 0;
        if (totalLength - freed + key.length() + value.length() > totalLimit) {
            Log.w("DebugInfoLogger", "limit reached, dropping " + key);
            return;
        }
        String previous = entries.put(key, value);
        if (previous != null) {
            totalLength -= key.length() + previous.length();
        }
        totalLength += key.length() + value.length();
    }

    public void addValue(Object value, String key) {
        addInfo(key, String.valueOf(value));
    }

    public void addValue(float value, String key) {
        addInfo(key, String.valueOf(value));
    }

    public void addValue(long value, String key) {
        addInfo(key, String.valueOf(value));
    }

    public void addValue(int value, String key) {
        addInfo(key, String.valueOf(value));
    }

    public void addValue(boolean value, String key) {
        addInfo(key, String.valueOf(value));
    }

    public synchronized String snapshot() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(prefix).append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Sends the failure with the collected details as a silent crash report.
     */
    public void report(Throwable failure) {
        Throwable reported = failure != null ? failure : new RuntimeException("Processing failed without an exception");
        String details = snapshot();
        Log.e("DebugInfoLogger", "processing failure" + details, reported);
        try {
            ACRA.getErrorReporter().putCustomData("processingInfo", details);
            ACRA.getErrorReporter().handleSilentException(reported);
        } catch (Throwable t) {
            Log.w("DebugInfoLogger", "crash report not sent", t);
        }
    }
}
