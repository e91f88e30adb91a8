package unnamed;

/**
 * Collects the parts of a Response to make a changed copy; every part starts unset (code -1).
 */
public final class ResponseBuilder {
    public final int kind;
    public HttpRequest request;
    public HttpProtocol protocol;
    public int code = -1;
    public String message;
    public TlsHandshake handshake;
    public HeaderListBuilder headers;
    public HttpBody body;
    public Response networkResponse;
    public Response cacheResponse;
    public Response priorResponse;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public HttpExchange exchange;

    public ResponseBuilder(int kind) {
        this.kind = kind;
        this.headers = new HeaderListBuilder(0);
    }
}
