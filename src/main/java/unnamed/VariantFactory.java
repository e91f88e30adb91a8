package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads crash-reporting settings JSON of a version without its own reader, keeping the defaults
 * for what the JSON lacks: a cache duration of one hour, expiring that long from now unless the
 * JSON says when. kind names the reader (17 for this default one).
 */
public final class VariantFactory implements SettingsParser {
    public final int kind;

    public VariantFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData parse(TimeSource source, JSONObject json) throws JSONException {
        int cacheDurationSeconds = json.optInt("cache_duration", 3600);
        long expiresAtMillis = json.has("expires_at")
                ? json.getLong("expires_at")
                : System.currentTimeMillis() + cacheDurationSeconds * 1000L;
        return new SettingsData(expiresAtMillis, cacheDurationSeconds, json);
    }
}
