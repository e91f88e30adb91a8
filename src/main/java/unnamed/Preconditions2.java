package unnamed;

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
}
