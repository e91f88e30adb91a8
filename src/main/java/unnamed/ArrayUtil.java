package unnamed;

/**
 * Searches in sorted arrays.
 */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /**
     * The index of the first element greater than {@code value} (or equal to it when
     * {@code inclusive}); the array's length when there is none.
     */
    public static int ceilIndex(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < value || (!inclusive && array[middle] == value)) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }
}
