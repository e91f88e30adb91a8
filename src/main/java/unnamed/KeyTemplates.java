/*
 * Holds shared constants for the KMS envelope AEAD key type, built once in the static block.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final ApiCall KMS_ENVELOPE_AEAD;
    public static final NullSerializer NULL_SERIALIZER;
    public static final TypeRegistry TYPE_REGISTRY;

    static {
        // Runs first, so the crypto setup is done before any constant below is created.
        CryptoInit.ensureInitialized();
        KMS_ENVELOPE_AEAD = new ApiCall("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ValueBox.class, KeyMaterialKind.SYMMETRIC);
        NULL_SERIALIZER = new NullSerializer(10);
        TYPE_REGISTRY = new TypeRegistry(EnvelopeKeyFormat.class, ValueBox.class, new FrameFlags(7));
    }
}
