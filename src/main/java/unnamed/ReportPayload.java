package unnamed;

import org.json.JSONObject;

/**
 * The content of one report.
 */
public final class ReportPayload {
    public final JSONObject content;

    public ReportPayload(JSONObject content) {
        this.content = content;
    }
}
