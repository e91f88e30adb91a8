package unnamed;

import android.util.Log;

/**
 * Small text helpers.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** Logs "{@code prefix}{@code value}" as a warning under {@code tag}. */
    public static void logWithValue(int value, String prefix, String tag) {
        Log.w(tag, prefix + value);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** "{@code first}{@code second}{@code last}". */
    public static String join(char last, String first, String second) {
        return first + second + last;
    }

    /** The ordinals 1 to count, in order: the values of an enum of count constants. */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
