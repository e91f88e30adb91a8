package unnamed;

import com.mobile.bizo.videolibrary.epidemicsound.EpidemicServerManager;

import java.util.List;

/**
 * Hands the result of an Epidemic Sound request to its callback. A request refused for its
 * credentials (expired or revoked token) is, when retry is set, run again once after the tokens
 * are refreshed. Kinds: 0 collection tracks, 1 track download, 2 track preview, 3 track search.
 */
public class RequestResultHandler implements AuthAction {
    public final EpidemicAuthManager manager;
    public final AuthAction callback;
    public final boolean retry;
    public final String argument;
    public final int kind;

    public RequestResultHandler(EpidemicAuthManager manager, AuthAction callback, boolean retry, String argument, int kind) {
        this.manager = manager;
        this.callback = callback;
        this.retry = retry;
        this.argument = argument;
        this.kind = kind;
    }

    /**
     * Loaded collections are kept in the manager's collectionCache: a collection with its tracks
     * replaces the entry, one from the collection list only fills a missing entry.
     */
    @Override
    public void onSuccess(Object result) {
        synchronized (manager.collectionCache) {
            if (result instanceof EpidemicCollection) {
                EpidemicCollection collection = (EpidemicCollection) result;
                manager.collectionCache.put(collection.id, collection);
            } else if (result instanceof List) {
                for (Object item : (List) result) {
                    if (item instanceof EpidemicCollection && !manager.collectionCache.containsKey(((EpidemicCollection) item).id)) {
                        manager.collectionCache.put(((EpidemicCollection) item).id, item);
                    }
                }
            }
        }
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(Exception exception) {
        if (retry && exception instanceof EpidemicServerManager.ServerCredentialsException) {
            manager.invalidateTokens();
            manager.withRefreshedAuth(createRetry());
            return;
        }
        callback.onFailure(exception);
    }

    protected AuthAction createRetry() {
        switch (kind) {
            case 0:
                return new RetryRequestAction(manager, argument, callback, 3);
            case 1:
                return new RetryRequestAction(manager, argument, callback, 0);
            case 2:
                return new RetryRequestAction(manager, argument, callback, 1);
            default:
                return new RetryRequestAction(manager, argument, callback, 2);
        }
    }
}
