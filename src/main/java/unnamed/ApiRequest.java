package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One request of an API call: the method name, its parameters, the client it is made for, the
 * form the response is wanted in and an optional tag.
 */
public final class ApiRequest {
    public final String name;
    public final ApiParams params;
    public final ApiClient client;
    public final ResponseFormat format;
    public final Object tag;

    public ApiRequest(String name, ApiParams params, ApiClient client, ResponseFormat format, Object tag) {
        this.name = name;
        this.params = params;
        this.client = client;
        this.format = format;
        this.tag = tag;
    }

    public static ApiRequest create(String name, ApiParams params, ApiClient client, ResponseFormat format, Object tag) {
        return new ApiRequest(name, params, client, format, tag);
    }

    /**
     * The url: the base url, the method name and the url-encoded query; for example
     * "http://host/api", "videos" and {id=3} give "http://host/api/videos?id=3".
     */
    public String url() {
        StringBuilder url = new StringBuilder(this.params.baseUrl);
        if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
            url.append('/');
        }
        url.append(this.name);
        char separator = '?';
        try {
            for (Map.Entry<String, String> entry : this.params.query.entrySet()) {
                url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (this.format == ResponseFormat.JSON) {
            url.append(separator).append("format=json");
        }
        return url.toString();
    }
}
