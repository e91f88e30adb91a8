package unnamed;

import android.util.Log;
import java.io.IOException;

/**
 * Throws for broken preconditions.
 */
public final class AssertionHelper {
    private AssertionHelper() {
    }

    /** Throws an IllegalStateException with {@code message}. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalStateException with {@code message}. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    /** Throws a NullPointerException with {@code message}: a required value is missing. */
    public static void failWithMessage(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIoException(String message) throws IOException {
        throw new IOException(message);
    }
}
