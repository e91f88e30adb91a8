package unnamed;

/**
 * Result of a request for several tracks at once (see RequestResultHandler); retried with
 * EpidemicAuthManager.runWithTokenArray.
 */
public final class BatchResultHandler extends RequestResultHandler {
    public final String[] trackIds;

    public BatchResultHandler(EpidemicAuthManager manager, AuthAction callback, String[] trackIds, boolean retry, int kind) {
        super(manager, callback, retry, null, kind);
        this.trackIds = trackIds;
    }

    @Override
    protected AuthAction createRetry() {
        return new OuterHolder(manager, trackIds, callback, false, 5);
    }
}
