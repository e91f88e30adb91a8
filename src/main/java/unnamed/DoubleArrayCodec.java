/*
 * Codec for double arrays built on PrimitiveCodec. Reading appends each decoded double to a
 * growable DoubleBuilder, and writing emits the first i values as indexed elements. DOUBLE_CODEC
 * is a shared instance using DoubleFactory.INSTANCE as its element serializer.
 */
package unnamed;

public final class DoubleArrayCodec extends PrimitiveCodec {
    public static final DoubleArrayCodec DOUBLE_CODEC = new DoubleArrayCodec(DoubleFactory.INSTANCE);

    public DoubleArrayCodec(KSerializer serializer) {
        super(serializer);
    }

    @Override
    public final Object newArray() {
        return new double[0];
    }

    @Override
    public final void readElement(Reader reader, int i, Object obj) {
        double readDouble = reader.readDouble(this.fieldCodec, i);
        DoubleBuilder doubleBuilder = (DoubleBuilder) obj;
        // The array reference is read only after growIfNeeded runs, so the store lands in whatever
        // backing array the builder holds after that call.
        ArrayBuilder.growIfNeeded(doubleBuilder);
        double[] values = doubleBuilder.array;
        int index = doubleBuilder.size;
        doubleBuilder.size = index + 1;
        values[index] = readDouble;
    }

    @Override
    public final void writeTo(Writer2 writer, Object obj, int i) {
        double[] values = (double[]) obj;
        // Only the first i entries are written, so i must not exceed the array length; with i at 0
        // nothing is written.
        for (int index = 0; index < i; index++) {
            double value = values[index];
            writer.startElement(this.fieldCodec, index);
            writer.writeDouble(value);
        }
    }

    @Override
    public final int sizeOf(Object obj) {
        return ((double[]) obj).length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        DoubleBuilder doubleBuilder = new DoubleBuilder();
        doubleBuilder.array = (double[]) obj;
        // Size starts at the given array's length, so values decoded later are appended after the
        // existing ones rather than overwriting them.
        doubleBuilder.size = doubleBuilder.array.length;
        doubleBuilder.ensureCapacity(10);
        return doubleBuilder;
    }
}
