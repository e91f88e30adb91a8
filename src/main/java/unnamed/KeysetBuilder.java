/*
 * Protobuf-style builder that sets key data, a type URL and a value on the wrapped keyset message,
 * and returns a builder copy from clone. Each setter calls copyOnWrite before it writes to the
 * instance, so a message that is already shared is not changed in place.
 */
package unnamed;

public final class KeysetBuilder extends GeneratedBuilder implements MessageOrBuilder {
    public KeysetBuilder(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    public final void setKeyData(KeyData keyData) {
        copyOnWrite();
        KeysetProto.setKeyData((KeysetProto) this.instance, keyData);
    }

    public final void setTypeUrl(String typeUrl) {
        copyOnWrite();
        KeysetProto.setTypeUrl((KeysetProto) this.instance, typeUrl);
    }

    public final void setValue(ByteValue value) {
        copyOnWrite();
        KeysetProto.setValue((KeysetProto) this.instance, value);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
        return defaultInstance;
    }
}
