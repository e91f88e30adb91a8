package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One call to the remote measurement service, made on the worker thread. Kind 3 asks for
 * conditional properties (first: result reference, second and third: origin and name, fourth:
 * params); kind 4 asks for a trigger's bundle (first: token, second: trigger URI, third: params,
 * fourth: the callback that always gets an answer, null when the call failed).
 */
public final class ConnectTask implements Runnable {
    private final ServiceClient client;
    private final Object first;
    private final Object second;
    private final Object third;
    private final Object fourth;
    private final int kind;

    public ConnectTask(ServiceClient client, Object first, Object second, Object third, Object fourth, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExecutorHolder2 holder = (ExecutorHolder2) client.holder;
        TaskLogger logger = holder.logger;
        if (kind == 3) {
            AtomicReference result = (AtomicReference) first;
            synchronized (result) {
                try {
                    RemoteService remote = client.connection;
                    if (remote == null) {
                        logger.errorLog.log("Failed to get conditional properties; not connected to service");
                    } else {
                        result.set(remote.getConditionalProperties((String) second, (String) third, (UploadParams) fourth));
                        client.releaseConnection();
                    }
                } catch (RemoteException e) {
                    logger.errorLog.logValue(e, "Failed to get conditional properties; remote exception");
                } finally {
                    result.notifyAll();
                }
            }
            return;
        }
        byte[] bundle = null;
        try {
            RemoteService remote = client.connection;
            if (remote == null) {
                logger.errorLog.log("Failed to get trigger bundle; not connected to service");
            } else {
                bundle = remote.getTriggerBundle((String) first, (String) second, (UploadParams) third);
                client.releaseConnection();
            }
        } catch (RemoteException e) {
            logger.errorLog.logValue(e, "Failed to get trigger bundle; remote exception");
        } finally {
            holder.helper.sendBundle((BundleCallback) fourth, bundle);
        }
    }
}
