package unnamed;

import java.util.Map;

/**
 * An HTTP request: its url, method, headers, body (null when it has none) and tags.
 */
public final class HttpRequest {
    public final ParsedUrl url;
    public final String method;
    public final HeaderList headers;
    public final HttpBody body;
    public final Map tags;

    public HttpRequest(ParsedUrl url, String method, HeaderList headers, HttpBody body, Map tags) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.tags = tags;
    }
}
