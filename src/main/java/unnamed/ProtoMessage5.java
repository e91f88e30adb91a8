/*
 * A protocol-buffer lite message holding a label string and two nested messages, whose behaviour
 * is reached through dispatchMethod by numeric id. The static block creates and registers a single
 * default instance. Requests for the schema, a builder or the default instance all start from that
 * default instance.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessageLite2 {
    private static final ProtoMessage5 DEFAULT_INSTANCE;
    private int bitField0;
    private String label_ = "";
    private ConfigMessage config_;
    private StateMessage state_;

    static {
        final ProtoMessage5 protoMessage5 = new ProtoMessage5();
        DEFAULT_INSTANCE = protoMessage5;
        GeneratedMessageLite2.registerDefaultInstance(ProtoMessage5.class, protoMessage5);
    }

    @Override
    public final Object dispatchMethod(final int methodId) {
        // Ids are offset by one: id 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a
        // builder and 6 the default instance. Any other id, including 2, reaches throw null and
        // raises a NullPointerException.
        switch (methodId - 1) {
            default: {
                throw null;
            }
            case 5: {
                return ProtoMessage5.DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(ProtoMessage5.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage5();
            }
            case 2: {
                return new MessageSchemaInfo(ProtoMessage5.DEFAULT_INSTANCE, "", new Object[]{"",
                        "", "", ""});
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
