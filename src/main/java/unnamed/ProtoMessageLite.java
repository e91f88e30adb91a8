/*
 * Message class with one shared default instance, which is registered with t46 at class load. f
 * answers numbered requests with a marker byte, schema info, a new instance, a builder or the
 * default instance.
 */
package unnamed;

public final class ProtoMessageLite extends t46 {

    private static final ProtoMessageLite DEFAULT_INSTANCE;
    // Message fields, bound through the schema info rather than read directly.
    private int zzd;
    private int zze;
    private boolean zzf;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        // Registration happens in the static block, so the default exists before any call to f
        // hands it out.
        t46.k(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object f(int i3) {
        // Codes are shifted down by one: f(4) reaches case 3 and returns a new instance. f(2), or
        // any unlisted code, throws NullPointerException through throw null.
        switch (i3 - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldEnum.verifier, ""});
            case 3:
                return new ProtoMessageLite();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
