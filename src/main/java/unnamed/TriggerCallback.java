package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives trigger URIs from the measurement service and wakes whoever waits on result.
 */
public final class TriggerCallback {
    private final ServiceClient client;
    private final AtomicReference result;

    public TriggerCallback(ServiceClient client, AtomicReference result) {
        this.client = client;
        this.result = result;
    }

    public void deliver(List triggers) {
        synchronized (result) {
            result.set(triggers);
            result.notifyAll();
        }
    }
}
