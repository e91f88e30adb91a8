/*
 * Builder that sets an integer value and a boolean flag on the wrapped message, calling
 * copyOnWrite before each write.
 */
package unnamed;

public final class MessageBuilder extends AbstractBuilder {
    public MessageBuilder(BuilderParent parent) {
        super(parent);
    }

    public final void setValue(int value) {
        copyOnWrite();
        MessageProto.setValue((MessageProto) instance, value);
    }

    public final void setFlag(boolean value) {
        copyOnWrite();
        MessageProto.setFlag((MessageProto) instance, value);
    }

}
