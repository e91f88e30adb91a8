/*
 * Lite message type with one shared default instance, registered when the class loads.
 * dynamicMethod maps a request code to a result: 1 gives byte 1, 3 a schema description, 4 a new
 * message, 5 a builder, 6 the shared default.
 */
package unnamed;

public final class ProfileMessage extends LiteMessageBase {
    /**
     * This instance is returned for code 6 and used as the prototype for the schema and builder.
     */
    private static final ProfileMessage defaultInstance = new ProfileMessage();
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zzf;
    /**
     * The list field starts as the shared empty list rather than null.
     */
    private MessageList zze = MessageArrayList.EMPTY;
    private String zzg = "";

    static { LiteMessageBase.registerDefaultInstance(ProfileMessage.class, defaultInstance); }

    @Override
    public final Object dynamicMethod(int i) {
        // The code is shifted down by one, so i = 1 takes the final else branch and i = 3 to 6
        // match j = 2 to 5.
        int j = i - 1;
        if (j != 0) {
            if (j == 2) {
                return new MessageSchemaInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            } else if (j == 3) {
                return new ProfileMessage();
            } else if (j == 4) {
                return new MessageBuilder(defaultInstance);
            } else if (j == 5) {
                return defaultInstance;
            } else {
                // Code 2 and any unlisted code throw a NullPointerException.
                throw null;
            }
        } else {
            return (byte) 1;
        }
    }
}
