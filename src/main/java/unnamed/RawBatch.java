package unnamed;

import java.util.Map;

/**
 * A row of the upload queue: its id, destination url, headers, payload, upload type (meta),
 * creation time, retry count and when it was last tried.
 */
public final class RawBatch {
    public final long rowId;
    public final String url;
    public final Map<String, String> headers;
    public final BatchProto payload;
    public final BatchRequest meta;
    public final long timestamp;
    public final int retryCount;
    public final long lastUploadMillis;

    public RawBatch(long rowId, String url, Map<String, String> headers, BatchProto payload, BatchRequest meta,
            long timestamp, int retryCount, long lastUploadMillis) {
        this.rowId = rowId;
        this.url = url;
        this.headers = headers;
        this.payload = payload;
        this.meta = meta;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.lastUploadMillis = lastUploadMillis;
    }
}
