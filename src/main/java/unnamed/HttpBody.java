package unnamed;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/**
 * The body of an HTTP request or response, held in memory: its content type and bytes. Its text
 * form is the bytes read as UTF-8.
 */
public final class HttpBody implements Closeable {
    public final String contentType;
    public final byte[] content;

    public HttpBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    /** An in-memory body holds nothing to release. */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return new String(this.content, StandardCharsets.UTF_8);
    }
}
