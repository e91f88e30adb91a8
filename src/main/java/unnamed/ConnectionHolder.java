/*
 * Ties a ConnectionManager and a ConnectionConfig to a ConnectionWorker that it builds, handing
 * the worker a callback pointing back at this holder, plus the parent's dispatcher.
 */
package unnamed;

public final class ConnectionHolder {

    public final ConnectionManager parent;
    public final ConnectionConfig config;
    public final ConnectionWorker worker;
    public String tag;

    public ConnectionHolder(ConnectionManager parent,
                            ConnectionConfig config,
                            int i,
                            WorkerListener workerListener) {
        this.parent = parent;
        this.config = config;
        ConnectionCallback callback = new ConnectionCallback(
                this,
                0
        );
        // The worker is given this.config, so that field has to be assigned above this point.
        this.worker = new ConnectionWorker(
                i,
                this.config,
                callback,
                parent.dispatcher,
                workerListener
        );
    }
}
