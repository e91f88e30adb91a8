/*
 * Builder for the shaded protobuf type g. clone returns the result of cloneBuilder, and
 * getDefaultInstanceForType returns the inherited defaultInstance field.
 */
package unnamed;

public final class ProtoMessage2 extends MessageBuilder implements MessageOrBuilder {
    public ProtoMessage2(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final Object clone() {
        return this.cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
        return this.defaultInstance;
    }
}
