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
}
