/*
 * Builder bound to a default message instance: clone goes through cloneBuilder, and
 * getDefaultInstanceForType returns the base class's defaultInstance field.
 */
package unnamed;

public final class LiteMessage extends MessageBuilderBase implements DefaultInstanceProvider {

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.g getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    public LiteMessage(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
        super(defaultInstance);
    }
}
