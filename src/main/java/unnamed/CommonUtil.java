package unnamed;

import android.os.Build;
import java.io.Closeable;
import java.io.IOException;

/**
 * Device facts and stream helpers.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    public static final int sdkInt = Build.VERSION.SDK_INT;

    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** Closes the stream, ignoring a null one and any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // Ignored: nothing more can be done with the stream.
        }
    }
}
