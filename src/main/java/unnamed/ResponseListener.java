package unnamed;

/**
 * Told how an HTTP request ended: with a response (any status), or with a failure and its reason.
 */
public interface ResponseListener {
    void onResponse(HttpResult result);

    void onFailure(HttpResult result, String reason);
}
