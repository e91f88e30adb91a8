package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A destination of transport events: its endpoint and API key (either may be null for the
 * default). It takes payloads encoded as "proto" or "json".
 */
public final class TransportDestination {
    public static final Set supportedEncodings = Collections.unmodifiableSet(new HashSet<>(
            java.util.Arrays.asList(new PayloadEncoding("proto"), new PayloadEncoding("json"))));

    public final String endpoint;
    public final String apiKey;

    public TransportDestination(String endpoint, String apiKey) {
        this.endpoint = endpoint;
        this.apiKey = apiKey;
    }
}
