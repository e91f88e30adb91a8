package unnamed;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

/**
 * Ends a token request of the logged-in user and saves the new state. After a refresh (as an
 * AuthStateAction) the waiting action runs with the current tokens, or is told the error. After
 * the login's code exchange (as a TokenResponseCallback, with no action) the login ends.
 */
public final class CompletionCallback implements AuthState.AuthStateAction, AuthorizationService.TokenResponseCallback {
    public final EpidemicAuthManager manager;
    public final AuthAction action;

    public CompletionCallback(EpidemicAuthManager manager, AuthAction action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException exception) {
        manager.saveAuthState((AuthState) manager.authStateHolder);
        if (exception != null) {
            action.onFailure(exception);
        } else {
            action.onSuccess(manager.getCurrentTokens());
        }
    }

    @Override
    public final void onTokenRequestCompleted(TokenResponse response, AuthorizationException exception) {
        AuthState authState = (AuthState) manager.authStateHolder;
        authState.update(response, exception);
        manager.saveAuthState(authState);
        boolean success = response != null && exception == null;
        if (!success) {
            Logger3.logError("EpidemicMusicManager", "Login failed", exception);
        }
        manager.notifyLoginResult(success);
    }
}
