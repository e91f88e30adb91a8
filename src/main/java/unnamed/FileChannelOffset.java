/*
 * At class load, finds the offset of FileOutputStream's channel field through UnsafeAccess.
 * CHANNEL_OFFSET stays -1 when the class or Unsafe is unavailable or any lookup throws.
 */
package unnamed;

public abstract class FileChannelOffset {

    public static final ThreadLocal threadLocalCache = new ThreadLocal();
    public static final Class FILE_OUTPUT_STREAM_CLASS;
    public static final long CHANNEL_OFFSET;

    static {
        Class streamClass;
        long offset = -1L;
        try {
            streamClass = Class.forName("java.io.FileOutputStream");
        } catch(ClassNotFoundException cnfe) {
            streamClass = null;
        }
        FILE_OUTPUT_STREAM_CLASS = streamClass;
        if(FILE_OUTPUT_STREAM_CLASS != null)
            try {
                if(UnsafeAccess.available)
                    offset = UnsafeAccess.unsafe.objectFieldOffset(FILE_OUTPUT_STREAM_CLASS.getDeclaredField("channel"));
            } catch(Throwable ignore) {
            }
        CHANNEL_OFFSET = offset;
    }
}
