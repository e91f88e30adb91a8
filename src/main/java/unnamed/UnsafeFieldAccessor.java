/*
 * Reads and writes primitives at object offsets through Unsafe-backed helpers. Both values of
 * variant take identical paths, so the field does not change behaviour. Booleans go through single
 * bytes. Floats and doubles are converted to their raw int or long bits and passed to the int and
 * long accessors, so those accessors must agree with these on layout. supportsUnsafe reports false
 * for every variant.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends MemoryAccessor {
    public final int variant;

    public UnsafeFieldAccessor(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override // unnamed.MemoryAccessor
    public final boolean getBoolean(Object obj, long j) {
        switch (this.variant) {
            case 0:
                // IS_BIG_ENDIAN selects which UnsafeMemory helper reads the byte, and it must pick
                // the same pair that putBoolean and putByte use.
                return UnsafeMemory.IS_BIG_ENDIAN ? UnsafeMemory.getBooleanBigEndian(obj, j) : UnsafeMemory.getBooleanLittleEndian(obj, j);
            default:
                return UnsafeMemory.IS_BIG_ENDIAN ? UnsafeMemory.getBooleanBigEndian(obj, j) : UnsafeMemory.getBooleanLittleEndian(obj, j);
        }
    }

    @Override // unnamed.MemoryAccessor
    public final double getDouble(Object obj, long j) {
        switch (this.variant) {
            case 0:
                // Reinterprets the stored long bits: a slot written by putDouble with 1.0 holds
                // 4607182418800017408 and reads back as 1.0.
                return Double.longBitsToDouble(getLong(obj, j));
            default:
                return Double.longBitsToDouble(getLong(obj, j));
        }
    }

    @Override // unnamed.MemoryAccessor
    public final float getFloat(Object obj, long j) {
        switch (this.variant) {
            case 0:
                // Mirrors putFloat by reading the int bits back as a float.
                return Float.intBitsToFloat(getInt(obj, j));
            default:
                return Float.intBitsToFloat(getInt(obj, j));
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.IS_BIG_ENDIAN) {
                    // True is stored as byte 1 and false as byte 0.
                    UnsafeMemory.putByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                }
                return;
            default:
                if (UnsafeMemory.IS_BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, j, (byte) (z ? 1 : 0));
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, j, (byte) (z ? 1 : 0));
                }
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putByte(Object obj, long j, byte b) {
        switch (this.variant) {
            case 0:
                if (UnsafeMemory.IS_BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, j, b);
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, j, b);
                }
                return;
            default:
                if (UnsafeMemory.IS_BIG_ENDIAN) {
                    UnsafeMemory.putByteBigEndian(obj, j, b);
                } else {
                    UnsafeMemory.putByteLittleEndian(obj, j, b);
                }
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putDouble(Object obj, long j, double d) {
        switch (this.variant) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical pattern, so NaN payloads are
                // not preserved.
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final void putFloat(Object obj, long j, float f) {
        switch (this.variant) {
            case 0:
                // Example: 1.0f is written as its int bits, 1065353216.
                putInt(j, obj, Float.floatToIntBits(f));
                return;
            default:
                putInt(j, obj, Float.floatToIntBits(f));
                return;
        }
    }

    @Override // unnamed.MemoryAccessor
    public final boolean supportsUnsafe() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
