/*
 * Values that write their content into a MessageDigest, with a shared UTF-8 charset.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    Charset UTF_8 = Charset.forName("UTF-8");

    boolean equals(Object obj);

    int hashCode();

    void updateDigest(MessageDigest digest);
}
