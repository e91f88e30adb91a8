/*
 * Lite message type with one shared default instance, registered with the base class when the
 * class loads. dynamicMethod answers framework requests by code: 1 gives byte 1, 3 a schema
 * description, 4 a new empty message, 5 a builder, 6 the shared default.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageLite2 {
    /**
     * The same instance is returned for code 6 and used as the prototype for the schema and the
     * builder.
     */
    private static final ConfigMessage defaultInstance = new ConfigMessage();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private ConfigEntry zze;

    static { GeneratedMessageLite2.registerDefaultInstance(ConfigMessage.class, defaultInstance); }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted by one, so i = 1 lands in case 0, and i = 3 to 6 are tested below as i
        // - 1 = 2 to 5.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            default:
                if (i - 1 == 2) {
                    return new MessageSchemaInfo2(defaultInstance, "", new Object[]{"", ""});
                } else if (i - 1 == 3) {
                    return new ConfigMessage();
                } else if (i - 1 == 4) {
                    return new MessageBuilder2(defaultInstance);
                } else if (i - 1 == 5) {
                    return defaultInstance;
                } else {
                    // Code 2 and every unlisted code end in a NullPointerException from throw
                    // null.
                    throw null;
                }
        }
    }
}
