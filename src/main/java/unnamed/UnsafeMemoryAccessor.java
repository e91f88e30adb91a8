/*
 * Reads and writes primitive fields and array slots through sun.misc.Unsafe at raw offsets. Floats
 * and doubles travel as their int and long bit patterns. Non-volatile byte and boolean access goes
 * through UnsafeMemory, which the primaryLayout flag routes to one of two routines. The volatile
 * accessors call Unsafe's volatile methods directly.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor {

	public UnsafeMemoryAccessor(Unsafe unsafe) {
		super(unsafe);
	}

	@Override
	public final double getDouble(Object target, long fieldOffset) {
		// Reads the raw 64 bits and reinterprets them; a stored 1.0 comes back from the bits
		// 0x3FF0000000000000.
		return Double.longBitsToDouble(unsafe.getLong(target, fieldOffset));
	}

	@Override
	public final float getFloat(Object target, long fieldOffset) {
		return Float.intBitsToFloat(unsafe.getInt(target, fieldOffset));
	}

	@Override
	public final void putByte(Object target, long offset, byte value) {
		if (UnsafeMemory.primaryLayout) {
			UnsafeMemory.putBytePrimary(target, offset, value);
		} else {
			UnsafeMemory.putByteAlternate(target, offset, value);
		}
	}

	@Override
	public final void putDouble(Object target, long fieldOffset, double value) {
		// doubleToLongBits collapses every NaN to one canonical pattern, so NaN payloads are not
		// kept.
		long bits = Double.doubleToLongBits(value);
		unsafe.putLong(target, fieldOffset, bits);
	}

	@Override
	public final void putFloat(Object target, long fieldOffset, float value) {
		int bits = Float.floatToIntBits(value);
		unsafe.putInt(target, fieldOffset, bits);
	}

	@Override
	public final boolean getBoolean(Object target, long offset) {
		if (UnsafeMemory.primaryLayout) {
			return UnsafeMemory.getBooleanPrimary(target, offset);
		} else {
			return UnsafeMemory.getBooleanAlternate(target, offset);
		}
	}

	@Override
	public final void putBoolean(Object target, long fieldOffset, boolean value) {
		if (UnsafeMemory.primaryLayout) {
			// Booleans are stored as one byte: 1 for true and 0 for false.
			UnsafeMemory.putBytePrimary(target, fieldOffset, (byte) (value ? 1 : 0));
		} else {
			UnsafeMemory.putByteAlternate(target, fieldOffset, (byte) (value ? 1 : 0));
		}
	}

	@Override
	public final double getDoubleVolatile(Object target, long fieldOffset) {
		return Double.longBitsToDouble(unsafe.getLongVolatile(target, fieldOffset));
	}

	@Override
	public final float getFloatVolatile(Object target, long fieldOffset) {
		return Float.intBitsToFloat(unsafe.getIntVolatile(target, fieldOffset));
	}

	@Override
	public final void putByteVolatile(Object target, long offset, byte value) {
		unsafe.putByteVolatile(target, offset, value);
	}

	@Override
	public final void putDoubleVolatile(Object target, long fieldOffset, double value) {
		unsafe.putLongVolatile(target, fieldOffset, Double.doubleToLongBits(value));
	}

	@Override
	public final void putFloatVolatile(Object target, long fieldOffset, float value) {
		unsafe.putIntVolatile(target, fieldOffset, Float.floatToIntBits(value));
	}

	@Override
	public final boolean getBooleanVolatile(Object target, long offset) {
		// Unlike getBoolean, this read skips the primaryLayout routing and reads straight through
		// Unsafe.
		return unsafe.getBooleanVolatile(target, offset);
	}
}
