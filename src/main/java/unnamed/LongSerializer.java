/*
 * Serializes Long values as the primitive long kind through a shared singleton and descriptor;
 * serialize unboxes any Number with longValue, so an Integer also encodes.
 */
package unnamed;

public final class LongSerializer implements KSerializer {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final SerialDescriptorImpl DESCRIPTOR = new SerialDescriptorImpl("kotlin.Long", PrimitiveKind.LONG);

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        encoder.encodeLong(((Number) obj).longValue());
    }
}
