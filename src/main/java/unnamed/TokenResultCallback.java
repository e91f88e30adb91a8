package unnamed;

import net.openid.appauth.AuthorizationException;

/**
 * Told the result of a token request: the token, or the error (one of them is null).
 */
public interface TokenResultCallback {
    void onAuthorizationResult(TokenResult tokenResult, AuthorizationException ex);
}
