package unnamed;

/**
 * Gives the default instance of the message it is about.
 */
public interface DefaultInstanceProvider {
    com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType();
}
