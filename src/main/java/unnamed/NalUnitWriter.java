/*
 * Growable byte buffer that copies slices of input only while started is set. Data is appended at
 * writePosition.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
    public byte[] buffer;
    public int bufferedCount;
    public int pendingHeader;
    public boolean started;
    public int writePosition;
    public static final byte[] START_CODE = new byte[]{0, 0, 1};

    public final void appendBytes(int offsetStart, byte[] data, int offsetEnd)
    {
        if(started)
        {
            // The arguments come in the order start, data, end, and the slice length is end minus
            // start.
            int len = offsetEnd - offsetStart;
            byte[] buff = buffer;
            if(buff.length < writePosition + len)
            {
                // Grows to twice the needed size. For example, writePosition 100, len 50 and
                // capacity 120 give a new capacity of 300.
                buffer = Arrays.copyOf(buff, (writePosition + len) * 2);
            }
            System.arraycopy(data, offsetStart, buffer, writePosition, len);
            writePosition += len;
        }
    }
}
