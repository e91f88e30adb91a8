package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Checks and small helpers shared by the SDK code.
 */
public final class Preconditions2 {
    /** When an ad was last opened (System.currentTimeMillis), 0 before the first. */
    public static long lastOpenTime;

    private Preconditions2() {
    }

    /**
     * Shows the first ad that is ready, reporting to the handler; when none is, the handler is
     * told that no ad was shown. True when an ad was shown.
     */
    public static boolean loadFirstAvailable(DialogHandler handler, AdController[] ads) {
        for (AdController ad : ads) {
            if (ad.isAdReady() && ad.showAd(handler)) {
                return true;
            }
        }
        handler.setResult(null);
        return false;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Throws an IllegalArgumentException with {@code message} unless {@code expression}. */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Whether an HTTP method may carry a request body (GET and HEAD may not). */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /** Shows the first ad that is ready (see loadFirstAvailable); the ads were loaded before. */
    public static boolean loadAll(DialogHandler handler, AdController[] ads) {
        return loadFirstAvailable(handler, ads);
    }

    /** Shows the first ad that is ready, or tells the handler that none was shown. */
    public static boolean showAd(DialogHandler handler, AdController[] ads) {
        return loadFirstAvailable(handler, ads);
    }

    /**
     * Shows the first ad that becomes ready within timeoutMs, checking every 250 ms on the main
     * thread; the ad's events go to a plain DialogHandler. Nothing is shown when the activity
     * finishes first or no ad is ready in time.
     */
    public static void showAd(final Activity activity, final AdPlacement placement, long timeoutMs, final AdController[] ads) {
        final DialogHandler handler = new DialogHandler();
        final long deadline = SystemClock.uptimeMillis() + timeoutMs;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                for (AdController ad : ads) {
                    if (ad.isAdReady()) {
                        loadFirstAvailable(handler, ads);
                        return;
                    }
                }
                if (SystemClock.uptimeMillis() < deadline) {
                    mainHandler.postDelayed(this, 250L);
                } else {
                    handler.setResult(null);
                }
            }
        });
    }
}
