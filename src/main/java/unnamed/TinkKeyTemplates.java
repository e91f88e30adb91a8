/*
 * Static registry entries for Tink Ed25519 keys, built once when the class loads. Two type-URL
 * values, one for the private key and one for the public key, feed entries paired with ErrorLogger
 * instances tagged 12 through 17. keysetTemplates maps the RAW, TINK, CRUNCHY and LEGACY output
 * prefix types to prebuilt templates. convertPublicKey builds a public-key message from the bytes
 * in a private-key message.
 */
package unnamed;

public abstract class TinkKeyTemplates {
    public static final PrivateKeyEntry privateKeyFactory;
    public static final TypeUrlKeyEntry publicKeyFactory;
    public static final ReadableKeyEntry signerFactory;
    public static final PrivateKeyTypeEntry verifierFactory;
    public static final ReadableKeyEntry signerTemplate;
    public static final PrivateKeyTypeEntry verifierTemplate;
    public static final KeysetTemplateMap keysetTemplates;

    static {
        // ofTypeUrl names the Ed25519 private key proto and ofTypeUrl2 the public key proto; both
        // are reused by the entries below.
        BytesValue ofTypeUrl = TypeUrlHelper.ofTypeUrl("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
        BytesValue ofTypeUrl2 = TypeUrlHelper.ofTypeUrl("type.googleapis.com/google.crypto.tink.Ed25519PublicKey");
        PrivateKeyEntry privateKeyEntryInt =
                new PrivateKeyEntry(Ed25519SignerKeyProto.class, new ErrorLogger(12));
        privateKeyFactory = privateKeyEntryInt;
        TypeUrlKeyEntry typeUrlKeyEntry =
                new TypeUrlKeyEntry(ofTypeUrl, new ErrorLogger(13));
        publicKeyFactory = typeUrlKeyEntry;
        ReadableKeyEntry readableKeyEntryInt2 =
                new ReadableKeyEntry(Ed25519PrivateKeyProto.class, new ErrorLogger(14));
        signerFactory = readableKeyEntryInt2;
        PrivateKeyTypeEntry privateKeyTypeEntryInt =
                new PrivateKeyTypeEntry(ofTypeUrl2, new ErrorLogger(15));
        verifierFactory = privateKeyTypeEntryInt;
        ReadableKeyEntry readableKeyEntryInt3 =
                new ReadableKeyEntry(Ed25519VerifierKeyProto.class, new ErrorLogger(16));
        signerTemplate = readableKeyEntryInt3;
        PrivateKeyTypeEntry privateKeyTypeEntryInt2 =
                new PrivateKeyTypeEntry(ofTypeUrl, new ErrorLogger(17));
        verifierTemplate = privateKeyTypeEntryInt2;
        // Each of the four prefix types is put once before build produces the map.
        TokenCallback tokenCallback = KeysetTemplateMap.builder();
        tokenCallback.put(OutputPrefixType.RAW,
                KeyTemplateConstants.rawTemplate);
        tokenCallback.put(OutputPrefixType.TINK,
                KeyTemplateConstants.tinkTemplate);
        tokenCallback.put(OutputPrefixType.CRUNCHY,
                KeyTemplateConstants.crunchyTemplate);
        tokenCallback.put(OutputPrefixType.LEGACY,
                KeyTemplateConstants.legacyTemplate);
        keysetTemplates = tokenCallback.build();
    }

    /**
     * Reads the private message's keyBytes, wraps the whole array from offset 0 as the new
     * message's key value, and builds the message. The key value carries the same bytes.
     */
    public static Ed25519PublicKeyProto convertPublicKey(Ed25519PrivateKeyProto ed25519PrivateKeyProto) {
        ProtoBuilder newBuilder = Ed25519PublicKeyProto.newBuilder();
        byte[] keyBytes = ed25519PrivateKeyProto.keyBytes.copyBytes();
        ByteStringValue keyValue = ByteStrings.copyFrom(0, keyBytes, keyBytes.length);
        newBuilder.clear();
        Ed25519PublicKeyProto.setKeyValue((Ed25519PublicKeyProto) newBuilder.message, keyValue);
        return (Ed25519PublicKeyProto) newBuilder.build();
    }
}
