package unnamed;

/**
 * The generated-message source of the second protobuf runtime; no generated classes are known.
 */
public final class AltGeneratedInfoSource implements AltMessageInfoSource {
    public static final AltGeneratedInfoSource INSTANCE = new AltGeneratedInfoSource();

    @Override
    public boolean isSupported(Class cls) {
        return false;
    }
}
