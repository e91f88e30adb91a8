package unnamed;

/**
 * The Base64 decoders in use.
 */
public final class DecoderRegistry {
    private DecoderRegistry() {
    }

    /** Standard alphabet with '=' padding. */
    public static final Base64Decoder defaultDecoder = new Base64Decoder(Base64Alphabet.STANDARD, Character.valueOf('='));

    /** For text split into lines (as MIME writes it): standard alphabet, '=' padding. */
    public static final Base64Decoder chunkedDecoder = new Base64Decoder(Base64Alphabet.STANDARD, Character.valueOf('='));
}
