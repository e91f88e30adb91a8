package unnamed;

/**
 * Reads big-endian values from byte arrays.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The four bytes at {@code position} as a big-endian int. */
    public static int peekInt(int position, byte[] data) {
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
    }
}
