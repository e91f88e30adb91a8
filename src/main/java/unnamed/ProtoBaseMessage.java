/*
 * A lite protobuf message holding three int fields. dynamicMethod answers numbered requests by
 * switching on methodToInvoke minus 1: request 1 gives byte 1, 3 a schema with two verifiers, 4 a
 * new instance, 5 a builder, and 6 the shared default instance. Any other request, such as 2,
 * throws NullPointerException through throw null.
 */
package unnamed;

public final class ProtoBaseMessage extends LiteMessage {

    private static final ProtoBaseMessage defaultInstance;

    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zze;
    private int zzf;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        return switch (methodToInvoke - 1) {
            case 0 -> (byte) 1;

            case 2 ->
                    new RawMessageSchema(
                            defaultInstance,
                            "",
                            new Object[]{"", "", PrimaryValueVerifier.verifier, "", SecondaryValueVerifier.verifier});

            case 3 -> new ProtoBaseMessage();
            case 4 -> new ProtoBaseMessageBuilder(defaultInstance);
            case 5 -> defaultInstance;
            default -> throw null;
        };
    }

    static {
        // Created and registered once, at class initialization.
        defaultInstance = new ProtoBaseMessage();
        LiteMessage.registerDefault(
                ProtoBaseMessage.class, defaultInstance);
    }
}
