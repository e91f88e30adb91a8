package unnamed;

import com.google.android.gms.internal.measurement.zzmr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Encodes measurement data for upload and decodes queued batches.
 */
public final class Transport {
    /**
     * Adds the items encoded in bytes to builder's batch.
     */
    public static BatchBuilder mergeFrom(BatchBuilder builder, byte[] bytes) throws zzmr {
        BatchProto parsed = BatchProto.parse(bytes);
        builder.prepare();
        builder.builder.items.addAll(parsed.items);
        return builder;
    }

    /**
     * An item holding params' text, stamped now.
     */
    public ItemProto encode(EventParams params) {
        return new ItemProto(System.currentTimeMillis(), String.valueOf(params).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The batch as JSON, for verbose logs: each item's timestamp and size.
     */
    public String toJson(BatchProto batch) {
        JSONArray items = new JSONArray();
        try {
            for (ItemProto item : batch.items) {
                items.put(new JSONObject().put("timestamp", item.timestamp).put("size", item.data.length));
            }
            return new JSONObject().put("items", items).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
