package unnamed;

/**
 * Flags of the second protobuf runtime.
 */
public final class AltProtoRuntime {
    public static final int FLAGS = 0;

    private AltProtoRuntime() {
    }
}
