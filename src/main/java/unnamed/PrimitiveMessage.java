/*
 * Message type with one optional int value, tracked by a presence bit, and a repeated list of
 * longs. The static block registers the shared default instance with ProtoMessage. dynamicMethod
 * answers the runtime's numbered requests from that instance.
 */
package unnamed;

import java.util.List;

public final class PrimitiveMessage extends ProtoMessage {
    private static final PrimitiveMessage DEFAULT_INSTANCE;
    private int zzb;
    private int zzd;
    private LongList zze;

    static {
        PrimitiveMessage primitiveMessage = new PrimitiveMessage();
        DEFAULT_INSTANCE = primitiveMessage;
        ProtoMessage.registerDefaultInstance(PrimitiveMessage.class, primitiveMessage);
    }

    public PrimitiveMessage() {
        PrimitiveLongList emptyList = PrimitiveLongList.EMPTY;
        this.zze = emptyList;
    }

    public static PrimitiveMessageBuilder newBuilder() {
        return (PrimitiveMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Request codes shift down by one: 1 returns the flag 1, 3 a RawMessageInfo over the
        // default instance, 4 a new message, 5 a builder and 6 the default instance; any other
        // code throws a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new PrimitiveMessageBuilder(DEFAULT_INSTANCE);
            }
            return new PrimitiveMessage();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    public final boolean hasValue() {
        // Bit 0 of zzb records that setValue ran, so a value set to 0 still reports as present.
        return (this.zzb & 1) != 0;
    }

    public final int getValue() {
        return this.zzd;
    }

    public final List getItems() {
        return this.zze;
    }

    public final int getItemsCount() {
        return this.zze.size();
    }

    public final long getItem(int i) {
        return ((PrimitiveLongList) this.zze).getLong(i);
    }

    public final void setValue(int i) {
        this.zzb |= 1;
        this.zzd = i;
    }

    public final void addAllItems(List list) {
        LongList current = this.zze;
        // A list that is not mutable is replaced by the one withCapacity returns for twice its
        // size before appending, so 3 items give room for 6.
        if (!((ProtoListBase) current).isMutable) {
            int size = current.size();
            this.zze = ((PrimitiveLongList) current).withCapacity(size + size);
        }
        ProtoMessageBase.appendAll(list, this.zze);
    }
}
