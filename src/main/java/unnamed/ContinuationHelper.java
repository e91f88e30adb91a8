package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Helpers of the de-obfuscated code: promotion prices and countdowns.
 */
public final class ContinuationHelper {

    private ContinuationHelper() {
    }

    /**
     * How many percent cheaper the promotional price is than the regular one, rounded; null when
     * either price is unknown (0 or less) or the promotion is not cheaper.
     */
    public static Integer discountPercent(long priceMicros, long promoPriceMicros) {
        if (priceMicros <= 0L || promoPriceMicros <= 0L || promoPriceMicros >= priceMicros) {
            return null;
        }
        return Integer.valueOf((int) Math.round(100.0 * (priceMicros - promoPriceMicros) / priceMicros));
    }

    /**
     * Starts the countdown of the subscription promotion in the text view, until the promotion's
     * end time ("promoSubscriptionEndTime" in the pro preferences); at least one second.
     */
    public static CountDownTimer startPromoCountdown(Context context, TextView textView) {
        long end = context.getSharedPreferences("UsagePreferences", 0).getLong("promoSubscriptionEndTime", 0L);
        long timeLeft = Math.max(1000L, end - System.currentTimeMillis());
        return new PromoCountDownTimer(timeLeft, textView, 1).start();
    }

    /** A read-only list of the items, in order. */
    public static <T> List<T> listOf(T[] items) {
        return Collections.unmodifiableList(new ArrayList<T>(Arrays.asList(items)));
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    /** A list to fill with add, then to finish with build. */
    public static MutableListBuilder newListBuilder() {
        return new MutableListBuilder();
    }

    /** The filled list, read-only. */
    public static List build(MutableListBuilder builder) {
        return Collections.unmodifiableList(builder);
    }

    /**
     * Runs a suspending block that has no continuation class of its own: the block is called with
     * its receiver and the completion, and returns its result or SuspensionMarker.COROUTINE_SUSPENDED.
     */
    public static Object startWrapped(ContinuationFactory block, Object receiver, CompletionContinuation completion) {
        return block.invoke(receiver, completion);
    }
}
