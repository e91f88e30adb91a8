package unnamed;

import android.os.Bundle;

/**
 * A queued upload handed to a client: its row, payload, destination url, headers, upload type,
 * creation time and, when verbose logging is on, the payload as JSON.
 */
public final class UploadBatch {
    public final long rowId;
    public byte[] payload;
    public final String url;
    public final Bundle headers;
    public final int type;
    public final long timestamp;
    public String json;

    public UploadBatch(long rowId, byte[] payload, String url, Bundle headers, int type, long timestamp, String json) {
        this.rowId = rowId;
        this.payload = payload;
        this.url = url;
        this.headers = headers;
        this.type = type;
        this.timestamp = timestamp;
        this.json = json;
    }
}
