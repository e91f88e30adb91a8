package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives upload batches from the measurement service and wakes whoever waits on result.
 */
public final class UploadBatchCallback {
    private final ServiceClient client;
    private final AtomicReference result;

    public UploadBatchCallback(ServiceClient client, AtomicReference result) {
        this.client = client;
        this.result = result;
    }

    public void send(ResultBatch batch) throws RemoteException {
        synchronized (result) {
            result.set(batch.batches);
            result.notifyAll();
        }
    }
}
