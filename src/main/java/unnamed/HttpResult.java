package unnamed;

/**
 * The answer of one HTTP call: the whole body as text and the status code. Error statuses are
 * answers too, so callers check {@code code}.
 */
public final class HttpResult {
    public final String body;
    public final int code;
    /** The status line, for transports that parse one. */
    public Object status;

    public HttpResult(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
