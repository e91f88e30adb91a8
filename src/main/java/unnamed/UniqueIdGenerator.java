package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds an identifier from the current time, a running counter, the process id and a value
 * computed once per process.
 *
 * The result is upper-cased.
 */
public final class UniqueIdGenerator {

    /**
     * Computed once per process from a random UUID and the current time.
     */
    public static final String SESSION_ID =
            FutureUtils.digest(UUID.randomUUID().toString() + System.currentTimeMillis());

    /**
     * Counter that is increased for every generated id.
     */
    public static final AtomicLong COUNTER = new AtomicLong(0);

    /**
     * Generated identifier string.
     */
    public final String generatedId;

    public UniqueIdGenerator() {
        long currentTime = new Date().getTime();
        long seconds = currentTime / 1000L;
        long milliseconds = currentTime % 1000L;

        // 4 bytes timestamp (seconds since epoch)
        ByteBuffer timestampBuffer = ByteBuffer.allocate(4);
        timestampBuffer.putInt((int) seconds);
        timestampBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timestampBuffer).position(0);
        byte[] timestampBytes = timestampBuffer.array();
        byte time0 = timestampBytes[0];
        byte time1 = timestampBytes[1];
        byte time2 = timestampBytes[2];
        byte time3 = timestampBytes[3];

        // 2 bytes milliseconds
        byte[] msBytes = toShortBytes(milliseconds);
        byte ms0 = msBytes[0];
        byte ms1 = msBytes[1];

        // 2 bytes counter
        byte[] counterBytes = toShortBytes(COUNTER.incrementAndGet());
        byte counter0 = counterBytes[0];
        byte counter1 = counterBytes[1];

        // 2 bytes process ID
        short pid = Integer.valueOf(android.os.Process.myPid()).shortValue();
        byte[] pidBytes = toShortBytes(pid);
        byte pid0 = pidBytes[0];
        byte pid1 = pidBytes[1];

        Object[] args = new Object[4];
        // Hex text of the 10 collected bytes
        String hex = FutureUtils.toHex(new byte[]{
                time0, time1, time2, time3,        // 4 bytes timestamp
                ms0, ms1,                           // 2 bytes milliseconds
                counter0, counter1,                 // 2 bytes counter
                pid0, pid1                          // 2 bytes process
        });

        Locale usLocale = Locale.US;
        args[0] = hex.substring(0, 12);
        args[1] = hex.substring(12, 16);
        args[2] = hex.subSequence(16, 20);
        args[3] = SESSION_ID.substring(0, 12);

        this.generatedId = String.format(usLocale, "", args).toUpperCase(usLocale);
    }

    /**
     * Convert a long value to a 2-byte array (big-endian).
     */
    public static byte[] toShortBytes(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return generatedId;
    }
}
