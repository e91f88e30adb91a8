/*
 * A mutable builder: callers set the public fields, then build() checks that transportName,
 * encodedPayload and metadata are non-null. code and productId may stay null, and both times
 * default to 0.
 */
package unnamed;

import java.util.Map;

/**
 * Builds a {@link TransportEventData}; name, payload and metadata are required.
 */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public long wallTimeMillis;
    public long uptimeMillis;
    public Map metadata;
    public Integer productId;

    public TransportEventData build() {
        if (transportName == null || encodedPayload == null || metadata == null) {
            // A single exception lists every missing field, and metadata is reported as
            // autoMetadata; e.g. a missing name and missing metadata give "Missing required
            // properties: transportName autoMetadata".
            throw new IllegalStateException("Missing required properties:"
                    + (transportName == null ? " transportName" : "")
                    + (encodedPayload == null ? " encodedPayload" : "")
                    + (metadata == null ? " autoMetadata" : ""));
        }
        return new TransportEventData(transportName, code, encodedPayload, wallTimeMillis, uptimeMillis, metadata, productId);
    }
}
