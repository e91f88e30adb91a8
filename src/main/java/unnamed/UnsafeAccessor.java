/*
 * Holds a sun.misc.Unsafe instance and declares reads and writes of double, float, boolean and
 * byte values at an offset within a target object, some of them in volatile forms, for subclasses
 * to implement.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    /**
     * Set once by the constructor and final, so it can't be replaced later.
     */
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double getDouble(Object target, long offset);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract float getFloat(Object target, long offset);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloatVolatile(Object target, long offset);

    public abstract void putByteVolatile(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDoubleVolatile(Object target, long offset);

    public abstract void putFloatVolatile(Object target, long offset, float value);

    public abstract void putDoubleVolatile(Object target, long offset, double value);

    public abstract boolean getBooleanVolatile(Object target, long offset);
}
