/*
 * A protobuf-lite message with a payload message and two int fields. The static block registers
 * one shared default instance, and newMethodToInvoke answers the runtime's numbered requests.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageLite2 {
    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private ConfigMessage payload_;
    private int version_;
    private int flags_;

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        GeneratedMessageLite2.registerDefaultInstance(ProtoConfigMessage.class, protoConfigMessage);
    }

    @Override
    public final Object newMethodToInvoke(int method) {
        // Selector values are one-based; 2 and unknown values are unsupported.
        switch (method) {
            // Returns byte 1 for 1, message info built on the default instance for 3, a new
            // instance for 4, a builder for 5 and the default instance for 6.
            case 1:
                return (byte) 1;
            case 3:
                Object[] objects = new Object[]{"", "", IntParam.VALUE, ""};
                ProtoConfigMessage instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 4:
                return new ProtoConfigMessage();
            case 5:
                return new ProtoBuilder(DEFAULT_INSTANCE) {};
            case 6:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
