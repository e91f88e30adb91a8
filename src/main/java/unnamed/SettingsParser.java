package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a crash-reporting settings JSON of one settings version into settings, timed by source.
 */
public interface SettingsParser {
    SettingsData parse(TimeSource source, JSONObject json) throws JSONException;
}
