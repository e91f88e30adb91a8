package unnamed;

/**
 * A builder of a message, made from the message's default instance. cloneBuilder copies the
 * builder itself.
 */
public abstract class MessageBuilderBase implements Cloneable {
    public final com.google.crypto.tink.shaded.protobuf.g defaultInstance;

    public MessageBuilderBase(com.google.crypto.tink.shaded.protobuf.g defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    public final Object cloneBuilder() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
