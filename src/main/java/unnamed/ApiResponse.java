package unnamed;

/**
 * The response to an ApiRequest: the HTTP status code and the body as text.
 */
public final class ApiResponse {
    public final int code;
    public final String body;

    public ApiResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return this.code >= 200 && this.code < 300;
    }
}
