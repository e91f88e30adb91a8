/*
 * Converts between Boolean values and the Encoder/Decoder pair, sharing one stateless INSTANCE and
 * one primitive BOOLEAN descriptor.
 */
package unnamed;

public final class BooleanSerializer implements KSerializer {

    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final SerialDescriptorImpl descriptor;

    static {
        final SerialDescriptorImpl booleanSerialDescriptor = new SerialDescriptorImpl("kotlin.Boolean", PrimitiveKind.BOOLEAN);
        descriptor = booleanSerialDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The cast needs a Boolean argument: another type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        boolean value = ((Boolean) obj).booleanValue();
        encoder.encodeBoolean(value);
    }
}
