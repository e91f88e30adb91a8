package unnamed;

import java.nio.charset.Charset;

/**
 * The charset of the protobuf messages.
 */
public final class ProtoCharsets {
    public static final Charset charset = Charset.forName("UTF-8");

    private ProtoCharsets() {
    }
}
