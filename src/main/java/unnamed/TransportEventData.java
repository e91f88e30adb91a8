/*
 * Keeps one event's fields fixed after construction; no field is checked, and the metadata map is
 * stored by reference, not copied.
 */
package unnamed;

import java.util.Map;

/**
 * A transport event ready to be stored: name, payload, times and metadata.
 */
public final class TransportEventData {
    public final String transportName;
    /**
     * code and productId are boxed Integers, so unlike the two long times they may hold null.
     */
    public final Integer code;
    public final EncodedPayload encodedPayload;
    /**
     * Wall time and uptime are two separate clocks.
     */
    public final long wallTimeMillis;
    public final long uptimeMillis;
    public final Map metadata;
    public final Integer productId;

    public TransportEventData(String transportName, Integer code, EncodedPayload encodedPayload, long wallTimeMillis, long uptimeMillis, Map metadata, Integer productId) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.wallTimeMillis = wallTimeMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
        this.productId = productId;
    }
}
