/*
 * Reads a variable-length unsigned integer. The highest set bit of the first byte gives the total
 * byte count, from 1 to 8. state records whether that first byte has already been read, so a call
 * that fails partway can be repeated without reading it again.
 */
package unnamed;

public final class VarIntReader {
    /**
     * MASKS[i] is the bit that marks a length of i + 1 bytes: 128 means 1 byte and 1 means 8
     * bytes.
     */
    public static final long[] MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer;
    public int state;
    public int length;

    public VarIntReader() {
        this.buffer = new byte[8];
    }

    /**
     * Example: with size 2, bytes 0x41 0x23 and removeMask true, 0x41 & ~64 leaves 0x01. Then
     * (0x01 << 8) | 0x23 gives 0x123, which is 291.
     */
    public static long decodeValue(boolean removeMask, int size, byte[] values) {
        long value = values[0] & 0xFF;
        if (removeMask) {
            value &= ~MASKS[size - 1];
        }
        for (int i = 1; i < size; i++) {
            value = (value << 8) | (values[i] & 255);
        }
        return value;
    }

    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeMask, int maxSize) {
        if (this.state == 0) {
            byte[] values = this.buffer;
            // -1 is returned when this call returns false, and state stays 0.
            if (!input.p(values, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int first = this.buffer[0] & 255;
            int index = -1;
            int i = 0;
            while (true) {
                if (i >= 8) {
                    break;
                }
                if ((first & MASKS[i]) != 0) {
                    index = i + 1;
                    break;
                }
                i++;
            }
            this.length = index;
            // A first byte of zero has no length bit set, so index stays -1.
            if (index == -1) {
                AssertionHelper.reportError("No valid varint length mask found");
                return 0L;
            }
            // state 1 keeps the known length. If readFully throws, the next call reads only the
            // remaining bytes.
            this.state = 1;
        }
        int length = this.length;
        // An over-long value returns -2 and resets state without consuming its remaining bytes.
        if (length > maxSize) {
            this.state = 0;
            return -2L;
        }
        if (length != 1) {
            input.readFully(this.buffer, 1, length - 1);
        }
        this.state = 0;
        return decodeValue(removeMask, this.length, this.buffer);
    }

    /**
     * Builds a reader on the caller's buffer with the given state and length already set.
     */
    public VarIntReader(byte[] buffer, int state, int length) {
        this.buffer = buffer;
        this.state = state;
        this.length = length;
    }
}
