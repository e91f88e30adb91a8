package unnamed;

import java.nio.charset.Charset;

/**
 * Shared constants of the second protobuf runtime.
 */
public final class AltProtoInternal {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private AltProtoInternal() {
    }
}
