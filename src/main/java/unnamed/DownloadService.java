package unnamed;

/**
 * Downloads into the cache: the cache settings, the HTTP client, the retry policy, the factory of
 * cache files, and an optional listener.
 */
public final class DownloadService {
    public final DownloadConfig config;
    public final HttpClient client;
    public final RetryPolicy retryPolicy;
    public final RequestFactory requestFactory;
    public final Object listener;

    public DownloadService(DownloadConfig config, HttpClient client, RetryPolicy retryPolicy, RequestFactory requestFactory, Object listener) {
        this.config = config;
        this.client = client;
        this.retryPolicy = retryPolicy;
        this.requestFactory = requestFactory;
        this.listener = listener;
    }
}
