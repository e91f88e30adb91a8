package unnamed;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

/**
 * Follows one API client's connection (TaskRunnable4 kind 23): the client, its manager and key,
 * the signed-in account's accessor and scopes, and whether it is connected.
 */
public final class ClientConnectionHandler {
    public final Object client;
    public final ApiManager apiManager;
    public final ClientKey apiKey;
    public IAccountAccessor accountAccessor;
    public Set scopes;
    public boolean connected;

    public ClientConnectionHandler(Object client, ApiManager apiManager, ClientKey apiKey) {
        this.client = client;
        this.apiManager = apiManager;
        this.apiKey = apiKey;
    }
}
