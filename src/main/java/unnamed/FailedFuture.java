/*
 * Holds the throwable a future failed with; the constructor rejects null by calling getClass on
 * it.
 */
package unnamed;

public final class FailedFuture {
    public final Throwable exception;

    static {
        new FailedFuture(new MarkerThrowable("Failure occurred while trying to finish a future.", 1));
    }

    public FailedFuture(Throwable th) {
        boolean causesEnabled = BaseFuture.captureCauses;
        th.getClass();
        this.exception = th;
    }
}
