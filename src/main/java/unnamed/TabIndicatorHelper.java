package unnamed;

/**
 * A helper tagged with the kind of work it serves (as the other kind-dispatched helpers of this
 * package); AppTracker passes kind 16 to its deferred start-up work.
 */
public final class TabIndicatorHelper {
    public final int kind;

    public TabIndicatorHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 5, the speed editor's speed scale: a speed of 0.25x to 4x as a position out of max, on a
     * log scale, so 1x sits in the middle and halving or doubling the speed moves it by a quarter.
     * Speeds outside the range give the nearest end.
     */
    public int toProgress(float speed, int max) {
        float octaves = (float) (Math.log(Math.max(0.25f, Math.min(4f, speed))) / Math.log(2));
        return Math.round((octaves + 2f) / 4f * max);
    }

    /** The speed at a position out of max; the inverse of toProgress. */
    public float fromProgress(int progress, int max) {
        float fraction = Math.max(0f, Math.min(1f, progress / (float) Math.max(1, max)));
        return (float) Math.pow(2, fraction * 4f - 2f);
    }
}
