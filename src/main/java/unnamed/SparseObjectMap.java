/*
 * Maps int keys to objects with two parallel arrays kept sorted by key, searched by binary search
 * over the first size entries. Slots that hold RemovedSentinel.DELETED count as absent for get,
 * and put can reuse them.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectMap implements Cloneable {
	public int[] keys;
	public Object[] values;
	public int size;

	/**
	 * Capacity is the smallest (1 << i) - 12 that is at least 40, divided by 4. i = 6 gives 52, so
	 * both arrays start with 13 slots.
	 */
	public SparseObjectMap() {
		int iBestCachedArraySize = 40;
		for (int i = 4; i < 32; i++) {
			int iCacheBytes = (1 << i) - 12;
			if (40 <= iCacheBytes) {
				iBestCachedArraySize = iCacheBytes;
				break;
			}
		}
		int iBestCachedArraySize2 = iBestCachedArraySize / 4;
		this.keys = new int[iBestCachedArraySize2];
		this.values = new Object[iBestCachedArraySize2];
	}

	public final Object get(int i) {
		int iI = JsonParser.binarySearch(this.size, i, this.keys);
		// A negative index means the key is absent, and a DELETED value also reads as absent, so
		// get returns null in both cases as well as for a stored null.
		if (iI < 0 || this.values[iI] == RemovedSentinel.DELETED) {
			return null;
		}
		return this.values[iI];
	}

	public final void put(int i, Object obj) {
		int iI = JsonParser.binarySearch(this.size, i, this.keys);
		if (iI >= 0) {
			this.values[iI] = obj;
			return;
		}
		// iI ^ -1 equals ~iI, which turns the negative search result back into the insertion index
		// that keeps the keys sorted.
		int i2 = iI ^ (-1);
		// A DELETED slot at exactly that index is overwritten in place, with no shift and no
		// change to size.
		if (i2 < this.size && this.values[i2] == RemovedSentinel.DELETED) {
			this.keys[i2] = i;
			this.values[i2] = obj;
			return;
		}
		// Growth example: size 13 needs 56; 52 is too small and 116 fits, so both arrays grow to
		// 29 slots.
		if (this.size >= this.keys.length) {
			int i3 = (this.size + 1) * 4;
			for (int i4 = 4; i4 < 32; i4++) {
				int i5 = (1 << i4) - 12;
				if (((this.size + 1) * 4) <= i5) {
					i3 = i5;
					break;
				}
			}
			int i6 = i3 / 4;
			this.keys = Arrays.copyOf(this.keys, i6);
			this.values = Arrays.copyOf(this.values, i6);
		}
		// Entries from the insertion point onward move up one slot to open a gap; an append at the
		// end skips the copy.
		if (this.size - i2 != 0) {
			ListUtils.copyIntsInto(i2 + 1, i2, this.size, this.keys, this.keys);
			ListUtils.copyObjectsInto(this.values, i2 + 1, this.values, i2, this.size);
		}
		this.keys[i2] = i;
		this.values[i2] = obj;
		this.size++;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		SparseObjectMap sparseObjectMap = (SparseObjectMap) super.clone();
		// Both arrays are cloned so the maps can change independently, but the stored value
		// objects are shared.
		sparseObjectMap.keys = (int[]) this.keys.clone();
		sparseObjectMap.values = (Object[]) this.values.clone();
		return sparseObjectMap;
	}

	@Override
	public final String toString() {
		if (this.size <= 0) {
			return "{}";
		}
		StringBuilder sb = new StringBuilder(this.size * 28);
		sb.append('{');
		for (int i = 0; i < this.size; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(this.keys[i]);
			sb.append('=');
			Object obj = this.values[i];
			// A map that contains itself is printed as (this Map), which avoids endless recursion
			// in toString.
			if (obj != this) {
				sb.append(obj);
			} else {
				sb.append("(this Map)");
			}
		}
		sb.append('}');
		return sb.toString();
	}
}
