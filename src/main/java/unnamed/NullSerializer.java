package unnamed;

/**
 * A serializer of a key registry entry; kind names the key type it serializes.
 */
public final class NullSerializer {
    public final int kind;

    public NullSerializer(int kind) {
        this.kind = kind;
    }
}
