package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Reads the system clock reference of an MPEG program stream pack header.
 */
public final class PsTimestampReader {
    public static final long NO_TIMESTAMP = -9223372036854775807L;

    private PsTimestampReader() {
    }

    /**
     * Reads the SCR from the pack header that starts at the buffer's position (just after the pack
     * start code), in 90 kHz units. The position is not moved. Returns {@link #NO_TIMESTAMP} when
     * fewer than 9 bytes remain, for an MPEG-1 pack header, or when a marker bit is not set.
     */
    public static long readScr(ParsableByteArray buffer) {
        int start = buffer.getPosition();
        if (buffer.bytesLeft() < 9) {
            return NO_TIMESTAMP;
        }
        byte[] data = buffer.getData();
        byte[] header = new byte[9];
        System.arraycopy(data, start, header, 0, 9);
        // MPEG-2 pack headers start with the bits 01, and have marker bits after each part of the SCR.
        if ((header[0] & 0xC4) != 0x44 || (header[2] & 0x04) != 0x04 || (header[4] & 0x04) != 0x04
                || (header[5] & 0x01) != 0x01 || (header[8] & 0x03) != 0x03) {
            return NO_TIMESTAMP;
        }
        return ((header[0] & 0x38L) >> 3) << 30
                | (header[0] & 0x03L) << 28
                | (header[1] & 0xFFL) << 20
                | ((header[2] & 0xF8L) >> 3) << 15
                | (header[2] & 0x03L) << 13
                | (header[3] & 0xFFL) << 5
                | (header[4] & 0xF8L) >> 3;
    }
}
