/*
 * A lite protobuf message with two int fields, two string fields and one object field, dispatched
 * the same way as ProtoBaseMessage. Request 1 gives byte 1, 3 a schema without verifiers, 4 a new
 * instance, 5 a builder, and 6 the default instance; any other request throws
 * NullPointerException.
 */
package unnamed;

public final class ProtoStringMessage extends LiteMessage {

    private static final ProtoStringMessage defaultInstance;
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze = 0;
    private String zzg = "";
    private String zzh = "";
    private Object zzf;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;

            case 2 ->
                    new RawMessageSchema(
                            defaultInstance,
                            "",
                            new Object[]{"", "", "", "", ""});

            case 3 -> new ProtoStringMessage();
            case 4 -> new ProtoStringMessageBuilder(defaultInstance);
            case 5 -> defaultInstance;
            default -> throw null;
        };
    }

    static {
        // Created and registered once, at class initialization.
        defaultInstance = new ProtoStringMessage();
        LiteMessage.registerDefault(
                ProtoStringMessage.class, defaultInstance);
    }
}
