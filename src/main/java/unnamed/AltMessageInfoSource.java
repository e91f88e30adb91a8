package unnamed;

/**
 * A source of message descriptions for the second protobuf runtime.
 */
public interface AltMessageInfoSource {
    boolean isSupported(Class cls);
}
