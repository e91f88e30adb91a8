/*
 * A message class built on GeneratedMessage, with two enum-valued fields, duration type and
 * interval type, and a bitmask recording which were set. Setters store the enum number minus one
 * and set a presence bit. Getters map the stored value back and answer 1 for any value outside the
 * known range. dynamicMethod answers the runtime's numbered requests for the schema, new
 * instances, builders and the shared default instance.
 */
package unnamed;

public final class UnitSettings extends GeneratedMessage {
    private static final UnitSettings DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message schema
    private int zzb;
    /**
     * Presence bits in zzb: 1 marks duration type as set and 2 marks interval type.
     */
    private int zzd;
    private int zze;

    public static UnitSettingsBuilder newBuilder() {
        return (UnitSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setDurationType(int value) {
        // Stored zero-based: a value of 3 is kept as 2 and read back as 3 by getDurationType.
        this.zzd = value - 1;
        this.zzb |= 1;
    }

    public final void setIntervalType(int value) {
        this.zze = value - 1;
        this.zzb |= 2;
    }

    public final int getDurationType() {
        int number;
        switch (this.zzd) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            case 3:
                number = 4;
                break;
            case 4:
                number = 5;
                break;
            default:
                number = 0;
                break;
        }
        // A stored value outside 0 to 4 also yields 1, so this getter never returns 0.
        if (number == 0) {
            return 1;
        }
        return number;
    }

    public final int getIntervalType() {
        int number;
        switch (this.zze) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            default:
                number = 0;
                break;
        }
        // As with duration type, any stored value outside 0 to 2 reads back as 1.
        if (number == 0) {
            return 1;
        }
        return number;
    }

    static {
        // The default instance is registered under UnitSettings.class, and newBuilder asks this
        // same instance for its builders.
        UnitSettings defaultInstance = new UnitSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(UnitSettings.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests are numbered from 1. Code 1 returns the byte 1, and code 3 returns schema info
        // that pairs the field entries with their enum verifiers. Code 4 returns a new empty
        // message, code 5 a new builder and code 6 the shared default instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumVerifiers.DURATION_TYPE, "", EnumVerifiers.INTERVAL_TYPE};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new UnitSettings();
            case 4:
                return new UnitSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
