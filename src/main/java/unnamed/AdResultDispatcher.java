package unnamed;

/**
 * Holds the outcome of an ad load and hands it to the waiting dialog handler: result is the loaded
 * ad, pending is set while a load runs, retryCount counts failed attempts since the last result.
 */
public final class AdResultDispatcher {
    public QueryResult result;
    public boolean pending;
    public int retryCount;
    public DialogHandler handler;

    public void dispatch() {
        if (handler != null) {
            handler.setResult(result);
        }
    }
}
