package unnamed;

public final class ProtoMessage3 extends GeneratedMessageLite2 {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flagE;
    private boolean flagF;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    @Override
    public final Object handleOperation(int x) {
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage3();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
