/*
 * Declares something with a size that can feed its bytes into an array of MessageDigest objects
 * and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestUpdatable2 {
    void updateDigests(MessageDigest[] digest, long byteCount, int digestCount) throws IOException;

    long size();
}
