package unnamed;

/**
 * Result of the collection list request (see RequestResultHandler); retried with
 * EpidemicAuthManager.runWithToken.
 */
public final class TokenResultHandler extends RequestResultHandler {

    public TokenResultHandler(EpidemicAuthManager manager, AuthAction callback, boolean retry) {
        super(manager, callback, retry, null, -1);
    }

    @Override
    protected AuthAction createRetry() {
        return new CallbackAction(manager, callback);
    }
}
