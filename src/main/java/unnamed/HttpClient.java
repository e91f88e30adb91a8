package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens HTTP connections with the settings of an HttpClientConfig.
 */
public final class HttpClient {
    public final Context context;
    public final HttpClientConfig config;

    public HttpClient(Context context, HttpClientConfig config) {
        this.context = context;
        this.config = config;
    }

    public HttpURLConnection open(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(config.connectTimeoutMillis);
        connection.setReadTimeout(config.readTimeoutMillis);
        if (config.userAgent != null && !"-".equals(config.userAgent)) {
            connection.setRequestProperty("User-Agent", config.userAgent);
        }
        return connection;
    }
}
