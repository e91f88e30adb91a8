package unnamed;

/**
 * Whether the protobuf runtime is the lite one (1): it is, there is no full runtime here.
 */
public final class LiteCheckConstants {
    public static final int value = 1;

    private LiteCheckConstants() {
    }
}
