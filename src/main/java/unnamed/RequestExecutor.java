/*
 * Performs a blocking HTTP GET for an ApiRequest and returns the status code and whole body as an
 * ApiResponse. I/O failures become code -1 instead of an exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs API requests over HTTP (GET on the request's url) and reads the whole response.
 */
public final class RequestExecutor {
    public static final RequestExecutor INSTANCE = new RequestExecutor();

    private RequestExecutor() {
    }

    /** Sends the request; a failed connection gives code -1 and the error's message as body. */
    public ApiResponse execute(ApiRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // getResponseCode sends the request and waits for the status, within the 15-second
            // connect and read timeouts.
            int code = connection.getResponseCode();
            // For status 400 and above, getInputStream would throw, so the error stream is read
            // instead. It may be null, which leaves the body empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new ApiResponse(code, out.toString("UTF-8"));
        } catch (IOException e) {
            // String.valueOf turns a null message into the text "null", so the body is never null.
            return new ApiResponse(-1, String.valueOf(e.getMessage()));
        } finally {
            // Runs on both the success and the failure path, so the connection is released either
            // way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
