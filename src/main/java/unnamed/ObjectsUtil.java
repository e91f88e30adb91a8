package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import java.io.Closeable;

/**
 * Small object and view helpers of the de-obfuscated code.
 */
public final class ObjectsUtil {

    private ObjectsUtil() {
    }

    /** Checks that a view handed over (for example an inflated layout) is there. */
    public static void prepareView(Object view) {
        if (view == null) {
            throw new NullPointerException("view must not be null");
        }
    }

    /** Density-independent pixels to pixels on this device. */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void setClickListener(View.OnClickListener listener, View view) {
        view.setOnClickListener(listener);
    }

    /** {@code prefix} followed by {@code rest}. */
    public static String prefixed(String rest, String prefix) {
        return prefix + rest;
    }

    /** Compares two numbers (a char by its code): negative, zero or positive. */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    /** Closes the resource after a block ended with {@code cause} (null when it succeeded). */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
