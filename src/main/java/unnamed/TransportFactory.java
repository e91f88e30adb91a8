package unnamed;

import java.util.Set;

/**
 * Makes transports to one destination: the payload encodings it takes, where its events go and
 * the runtime that sends them.
 */
public final class TransportFactory {
    public final Set supportedEncodings;
    public final DestinationContext destination;
    public final TransportRuntime runtime;

    public TransportFactory(Set supportedEncodings, DestinationContext destination, TransportRuntime runtime) {
        this.supportedEncodings = supportedEncodings;
        this.destination = destination;
        this.runtime = runtime;
    }
}
