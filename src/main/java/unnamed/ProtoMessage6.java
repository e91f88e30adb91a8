/*
 * A message with a single shared default instance, registered when the class loads, that answers
 * framework queries through dynamicMethod.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessageLite2 {

    private static final ProtoMessage6 DEFAULT_INSTANCE;

    private int bitField;
    private int count;
    private ProtoStringMessage payload;
    private ProtoSubMessage fields;

    static {
        ProtoMessage6 defaultInstance = new ProtoMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage6.class, defaultInstance);
    }


    @Override
    public final Object dynamicMethod(int method) {
        Object field;
        // The switch uses method - 1: method 1 returns byte 1, 3 the message info built on the
        // default instance, 4 a new empty message, 5 a builder and 6 the default instance.
        switch (method - 1) {
            case 0:
                field = (byte) 1;
                break;
            case 2:
                Object[] fieldNames = new Object[]{"", "", ProtoEnumVerifier.INSTANCE, "", ""};
                String info = "";
                ProtoMessage6 instance = DEFAULT_INSTANCE;
                field = new ProtoMessageInfo(instance, info, fieldNames);
                break;
            case 3:
                field = new ProtoMessage6();
                break;
            case 4:
                field = new ProtoMessage6Builder(DEFAULT_INSTANCE);
                break;
            case 5:
                field = DEFAULT_INSTANCE;
                break;
            default:
                // Any other method, including 2, ends in a NullPointerException from throw null.
                throw null;
        }
        return field;
    }

}
