package unnamed;

/**
 * Message type with two string fields and a shared default instance built and registered once in
 * the static initializer. dispatch answers numbered requests about the type, and getName exposes
 * the name field.
 */
public final class ClientInfoMessage extends GeneratedMessage {
    private static final ClientInfoMessage DEFAULT_INSTANCE;
    private int bitField;
    private String name;
    private String version;

    @Override
    public final Object dispatch(int x) {
        // Switches on x - 1. An x of 1 gives byte 1, 3 a RawMessageInfo over the default, 4 a new
        // empty message, 5 a MessageBuilder, and 6 the default itself. Any other x, 2 included,
        // reaches the default branch.
        switch (x - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ClientInfoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name;
    }

    static {
        ClientInfoMessage instance;
        instance = new ClientInfoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefault(ClientInfoMessage.class, instance);
    }

    /**
     * Both strings start empty rather than null, so getName on a fresh instance returns "".
     */
    public ClientInfoMessage() {
        this.name = "";
        this.version = "";
    }
}
