package unnamed;

import java.util.HashMap;

/**
 * The measurement service's settings. Each Entry has a default that get returns; the instance
 * methods read flags and numbers for an app (appId may be null for the global value).
 */
public final class Config {
    public static final Entry CLEAR_EMPTY_DEFAULT_PARAMS = new Entry("measurement.clear_empty_default_params", Boolean.TRUE);
    public static final Entry UPLOAD_BATCH_LIMIT = new Entry("measurement.upload.max_batches", Integer.valueOf(10));
    public static final Entry MAX_RETRY_COUNT = new Entry("measurement.upload.max_retries", Integer.valueOf(5));
    public static final Entry RETRY_BACKOFF_MILLIS = new Entry("measurement.upload.retry_backoff_ms", Long.valueOf(60000L));
    public static final Entry MAX_RETRY_BACKOFF_MILLIS = new Entry("measurement.upload.max_retry_backoff_ms", Long.valueOf(21600000L));

    private final HashMap<String, Long> longValues = new HashMap<>();

    public Config() {
        longValues.put(ConfigKeys.REFRESH_INTERVAL, 86400000L);
    }

    public boolean isFlagEnabled(String appId, Entry flag) {
        return Boolean.TRUE.equals(flag.get(appId));
    }

    /**
     * The number stored under key, or 0 when there is none.
     */
    public long getLong(String appId, String key) {
        Long value = longValues.get(key);
        return value != null ? value : 0L;
    }

    public static final class Entry {
        public final String name;
        private final Object defaultValue;

        public Entry(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /**
         * The value for appId; no per-app values are stored, so it is the default.
         */
        public Object get(Object appId) {
            return defaultValue;
        }
    }
}
