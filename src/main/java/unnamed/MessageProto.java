package unnamed;

/**
 * A message of two fields: an int value and a boolean flag.
 */
public final class MessageProto extends BuilderParent {
    public int value;
    public boolean flag;

    public static void setValue(MessageProto message, int value) {
        message.value = value;
    }

    public static void setFlag(MessageProto message, boolean flag) {
        message.flag = flag;
    }
}
