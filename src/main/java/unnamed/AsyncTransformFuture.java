/*
 * A catching future whose fallback is an asynchronous function. When the source fails with the
 * given exception type, transformFailure turns the error into a new future, and setResult makes
 * this future follow that future's outcome.
 */
package unnamed;

public final class AsyncTransformFuture extends CatchingFuture {
    @Override
    public final Object transformFailure(Object input, Throwable e) {
        ResultFunction resultFunction = (ResultFunction) input;
        FutureResult apply = resultFunction.apply(e);
        if (apply != null) {
            return apply;
        }
        // If the function returns null instead of a future, the call is logged with the function's
        // text and null is returned.
        Logger2.error(MessageFormatter.format("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", resultFunction));
        return null;
    }

    @Override
    public final void setResult(Object input) {
        setFuture((FutureResult) input);
    }

    public AsyncTransformFuture(SourceFuture source, Class exceptionType, Object fallback) {
        super(source, exceptionType, fallback);
    }
}
