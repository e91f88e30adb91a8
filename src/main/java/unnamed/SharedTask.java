/*
 * Message builder whose release first calls copyOnWrite, then clears a field on the held
 * TaskMessage instance.
 */
package unnamed;

public final class SharedTask extends MessageBuilder {

    public final void release() {
        copyOnWrite();
        TaskMessage.clearField((TaskMessage) (instance));
    }

    public SharedTask(BaseMessage message) {
        super(message);
    }

}
