/*
 * Encodes and decodes short arrays element by element for the base coder's descriptor, and
 * collects values in a growable ShortArrayBuilder while reading.
 */
package unnamed;

public final class ShortArrayCoder extends PrimitiveArrayCoder {
   public static final ShortArrayCoder DEFAULT = new ShortArrayCoder(ShortSerializer.INSTANCE);

   @Override
   public final int builderSize(Object array) {
      short[] values = (short[])array;
      // getClass() makes a null array throw NullPointerException.
      values.getClass();
      return values.length;
   }

   @Override
   public final void readElement(Reader reader, int index, Object builder) {
      ShortArrayBuilder shortBuilder = (ShortArrayBuilder)builder;
      shortBuilder.getClass();
      short value = reader.readShort(this.descriptor, index);
      // Room is ensured before the write so that buffer[size] is in range; the value goes at the
      // old size, which is then incremented.
      Preconditions.ensureRoom(shortBuilder);
      short[] buffer = shortBuilder.buffer;
      int position = shortBuilder.size;
      shortBuilder.size = position + 1;
      buffer[position] = value;
   }

   @Override
   public final Object setIcon(Object array) {
      short[] values = (short[])array;
      values.getClass();
      ShortArrayBuilder builder = new ShortArrayBuilder();
      // The builder starts with the given array as its buffer and all of its elements counted, so
      // later reads append after the existing values.
      builder.buffer = values;
      builder.size = values.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object newEmptyArray() {
      return new short[0];
   }

   @Override
   public final void writeElements(Writer2 writer, Object array, int count) {
      short[] values = (short[])array;
      writer.getClass();
      values.getClass();

      // Only the first count elements are written, each preceded by beginElement with its index; a
      // count above the array length throws ArrayIndexOutOfBoundsException.
      for(int i = 0; i < count; ++i) {
         short value = values[i];
         FieldCodec descriptor = this.descriptor;
         descriptor.getClass();
         writer.beginElement(descriptor, i);
         writer.writeShort(value);
      }

   }

   public ShortArrayCoder(ElementSerializer serializer) {
      super(serializer);
   }
}
