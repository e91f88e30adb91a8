package unnamed;

import java.util.TimeZone;
import java.io.Closeable;

/**
 * Time zones used for dates.
 */
public final class TimeZones {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");

    private TimeZones() {
    }

    /** The lowercase hexadecimal digits as ASCII bytes. */
    public static final byte[] hexDigitBytes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /** Closes the stream or sink, ignoring a null one and any exception but an unchecked one. */
    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }

    /** The value of a hexadecimal digit (either case), or -1 for any other character. */
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1;
    }
}
