package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One remote-config template: the values by key, the rollouts that set some of them, and the
 * template version.
 */
public final class ConfigContainer {
    public JSONObject configs = new JSONObject();
    public JSONArray rolloutMetadata = new JSONArray();
    public long templateVersion;
}
