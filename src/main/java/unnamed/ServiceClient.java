package unnamed;

import android.os.Looper;
import android.os.RemoteException;

/**
 * The client of the remote measurement service. connection is the service while connected; no
 * measurement service runs here, so it stays null and every call is logged as not connected.
 * holder is the ExecutorHolder2 it belongs to.
 */
public final class ServiceClient implements ApiClient {
    public final Object holder;
    public RemoteService connection;

    public ServiceClient(ExecutorHolder2 holder) {
        this.holder = holder;
    }

    public Object getService() {
        return connection;
    }

    /**
     * Ends the use of the connection after a call; the next call connects again.
     */
    public void releaseConnection() {
        connection = null;
    }

    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call not expected from the main thread");
        }
    }

    /**
     * Throws unless called on the measurement worker thread.
     */
    public void assertBackgroundThread() {
        ((ExecutorHolder2) holder).runner.checkOnThread();
    }

    public void runOnWorker(Runnable task) {
        ((ExecutorHolder2) holder).runner.enqueue(task);
    }

    /**
     * The parameters of a call made now for this app; withDetails is not used here.
     */
    public UploadParams getParams(boolean withDetails) {
        return new UploadParams(((ExecutorHolder2) holder).context.getPackageName(), System.currentTimeMillis());
    }

    public void clearConditionalProperty(final ConditionalPropertyData property) {
        runOnWorker(() -> {
            TaskLogger logger = ((ExecutorHolder2) holder).logger;
            RemoteService remote = connection;
            if (remote == null) {
                logger.errorLog.log("Failed to clear conditional property; not connected to service");
                return;
            }
            try {
                remote.clearConditionalProperty(property, getParams(false));
                releaseConnection();
            } catch (RemoteException e) {
                logger.errorLog.logValue(e, "Failed to clear conditional property; remote exception");
            }
        });
    }
}
