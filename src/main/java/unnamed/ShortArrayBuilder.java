/*
 * Growable short array: ensureCapacity at least doubles the buffer when it is too small, and build
 * returns a copy trimmed to the written size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayBuilderBase {
    public short[] buffer;
    public int size;

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        short[] current = this.buffer;
        // Example: length 4 needing 5 grows to 8, while needing 20 grows to 20. The buffer must be
        // non-null before the first call.
        if (current.length < requiredCapacity) {
            int newSize = current.length * 2;
            if (requiredCapacity > newSize) {
                newSize = requiredCapacity;
            }
            this.buffer = Arrays.copyOf(current, newSize);
        }
    }

    @Override
    public final int getPosition() {
        return this.size;
    }

    @Override
    public final Object build() {
        return Arrays.copyOf(this.buffer, this.size);
    }
}
