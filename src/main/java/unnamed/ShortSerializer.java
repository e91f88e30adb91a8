/*
 * Singleton serializer that writes and reads values as shorts, described as the primitive
 * kotlin.Short kind.
 */
package unnamed;

/**
 * Primitive serializer for Short values.
 */
public final class ShortSerializer implements KSerializer {

    public static final ShortSerializer INSTANCE = new ShortSerializer();

    public static final SerialDescriptorImpl descriptor = new SerialDescriptorImpl("kotlin.Short", PrimitiveKind.SHORT);

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Accepts any Number and narrows it with shortValue, so an Integer 70000 is written as
        // 4464.
        encoder.encodeShort(((Number) value).shortValue());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeShort();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
