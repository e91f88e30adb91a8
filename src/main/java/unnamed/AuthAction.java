package unnamed;

/**
 * Work that needs a fresh access token: run with the token on success, or told the error.
 */
public interface AuthAction {
    void onSuccess(Object result);

    void onFailure(Exception exception);
}
