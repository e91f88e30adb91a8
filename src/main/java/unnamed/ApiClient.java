package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * A client of a Play services API, as the connection manager drives it. The defaults describe a
 * client that needs no sign-in, asks for no scopes and holds no connection.
 */
public interface ApiClient {
    /** Whether the client needs a signed-in account before it can get its service. */
    default boolean requiresSignIn() {
        return false;
    }

    /** The OAuth scopes the client asks for. */
    default Set getScopes() {
        return Collections.emptySet();
    }

    /**
     * Connects to the remote service, with the account accessor (an IAccountAccessor, or null
     * when no account is used) and the scopes.
     */
    default void getRemoteService(Object accountAccessor, Set scopes) {
    }

    /** Drops the connection, with the reason. */
    default void disconnect(String reason) {
    }
}
