/*
 * A growable short buffer. ensureCapacity enlarges the backing array, count records how many
 * values are in use, and build copies exactly that many into an UnsignedShortArray.
 */
package unnamed;

import java.util.Arrays;

public final class ShortBuilder extends Preconditions {
   public short[] buffer;
   public int count;
   @Override
      public final void ensureCapacity(int capacity) {
         short[] bytes = this.buffer;
         if (bytes.length < capacity) {
            // Grow to at least double the current size.
            int newCapacity = bytes.length * 2;
            // For example, a buffer of length 8 that needs 10 grows to 16, while one that needs 40
            // grows to exactly 40.
            this.buffer = Arrays.copyOf(bytes, capacity < newCapacity ? newCapacity : capacity);
         }
      }

      @Override
      public final int size() {
         return this.count;
      }

      @Override
      public final Object build() {
         // The copy is trimmed to count, so spare capacity never reaches the result and later
         // writes to the buffer cannot change it.
         short[] shorts = Arrays.copyOf(this.buffer, this.count);
         return new UnsignedShortArray(shorts);
      }
}
