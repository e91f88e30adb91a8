package unnamed;

/**
 * Describes no class: the fallback source of the second protobuf runtime.
 */
public final class AltEmptyInfoSource implements AltMessageInfoSource {
    @Override
    public boolean isSupported(Class cls) {
        return false;
    }
}
