/*
 * Protobuf builder over a shaded Tink message. It reports the inherited default instance and
 * implements clone by copying the builder.
 */
package unnamed;

public final class ProtoMessageLite2 extends ProtoBuilderBase implements DefaultInstanceProvider {
    @Override public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
        return defaultInstance;
    }
    public ProtoMessageLite2(com.google.crypto.tink.shaded.protobuf.g instance) {
        super(instance);
    }
    @Override public final Object clone() {
        return copyBuilder();
    }
}
