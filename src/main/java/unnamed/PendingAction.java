package unnamed;

import net.openid.appauth.AuthorizationException;

/**
 * Work waiting for a token refresh; told the refresh error, or null when it succeeded.
 */
public interface PendingAction {
    void onComplete(AuthorizationException ex);
}
