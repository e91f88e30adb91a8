/*
 * Reads a byte-array stream to its end in 1024-byte chunks and returns all of it as one array. An
 * empty stream yields an empty array.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class StreamUtils {
    public static final int ZERO;
    
    static {
        ZERO = 0;
        Charset.forName("UTF-8");
    }

    public static byte[] readAllBytes(ByteArrayInputStream in) throws IOException {
        int bufLen = 1024;
        byte[] buf = new byte[bufLen];
        byte[] readAllBytes;
        int readLen;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        while ((readLen = in.read(buf)) != -1) {
            o.write(buf, 0, readLen);
        }
        readAllBytes = o.toByteArray();
        return readAllBytes;
    }
}
