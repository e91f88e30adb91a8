package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered API clients, by key.
 */
public final class ApiManager {
    public final ConcurrentHashMap clients = new ConcurrentHashMap();
}
