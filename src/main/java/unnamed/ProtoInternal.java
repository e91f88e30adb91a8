package unnamed;

import java.nio.charset.Charset;

/**
 * Shared constants and checks of the protobuf runtime.
 */
public final class ProtoInternal {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    private ProtoInternal() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
