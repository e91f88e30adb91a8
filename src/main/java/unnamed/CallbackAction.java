package unnamed;

/**
 * Loads the collection list again once the tokens were refreshed, this time without another
 * refresh.
 */
public final class CallbackAction implements AuthAction {
    public final EpidemicAuthManager manager;
    public final AuthAction callback;

    public CallbackAction(EpidemicAuthManager manager, AuthAction callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        manager.runWithToken(callback, false);
    }

    @Override
    public final void onFailure(Exception exception) {
        callback.onFailure(exception);
    }
}
