package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets used for text bytes.
 */
public final class CharsetConstants {
    private CharsetConstants() {
    }

    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
