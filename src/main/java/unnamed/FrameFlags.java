package unnamed;

/**
 * The primitive factory of a key registry entry; kind names the key type it makes primitives for.
 */
public final class FrameFlags implements ConversionFactory {
    public final int kind;

    public FrameFlags(int kind) {
        this.kind = kind;
    }
}
