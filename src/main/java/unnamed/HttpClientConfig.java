package unnamed;

/**
 * Settings of HttpClient: the User-Agent ("-" for the platform's own), the connect and read
 * timeouts in milliseconds, and request properties added to each request (may be null).
 */
public final class HttpClientConfig {
    public final String userAgent;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final Object requestProperties;

    public HttpClientConfig(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, Object requestProperties) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.requestProperties = requestProperties;
    }
}
