// A piece of the bundled AndroidX WebKit glue, written from its callers: chosen by kind; kind 29 is the start-up result handed on when WebView start-up was not measured, so every figure is null.
// Kind 19 is the reader of crash-reporting settings JSON of version 3, timed by the given source.
package unnamed;

import androidx.webkit.BlockingStartUpLocation;
import androidx.webkit.WebViewStartUpResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class VariantDispatcher implements WebViewStartUpResult, SettingsParser {
    public final int kind;

    public VariantDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return null;
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return null;
    }

    @Override
    public List<BlockingStartUpLocation> getBlockingStartUpLocations() {
        return null;
    }

    /** Keeps the cache duration (one hour unless the JSON says) and expires that long from the source's now unless the JSON says when. */
    @Override
    public SettingsData parse(TimeSource source, JSONObject json) throws JSONException {
        int cacheDurationSeconds = json.optInt("cache_duration", 3600);
        long expiresAtMillis = json.has("expires_at")
                ? json.getLong("expires_at")
                : source.currentTime() + cacheDurationSeconds * 1000L;
        return new SettingsData(expiresAtMillis, cacheDurationSeconds, json);
    }
}
