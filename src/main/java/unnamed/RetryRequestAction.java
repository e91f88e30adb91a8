package unnamed;

/**
 * Runs an Epidemic Sound request again once the tokens were refreshed, this time without another
 * refresh. Kinds: 0 track download, 1 track preview, 2 track search, 3 collection tracks.
 */
public final class RetryRequestAction implements AuthAction {
    public final EpidemicAuthManager manager;
    public final String argument;
    public final AuthAction callback;
    public final int kind;

    public RetryRequestAction(EpidemicAuthManager manager, String argument, AuthAction callback, int kind) {
        this.manager = manager;
        this.argument = argument;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                manager.runWithFreshToken(argument, callback, false);
                return;
            case 1:
                manager.runForToken(argument, callback, false);
                return;
            case 2:
                manager.runWithKey(argument, callback, false);
                return;
            default:
                manager.runWithRefresh(argument, callback, false);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        callback.onFailure(exception);
    }
}
