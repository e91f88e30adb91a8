/*
 * Casts its input to AsyncSource and transforms that source's future with a DelegatingCallable2
 * and SuccessCallback; any other input throws.
 */
package unnamed;

public final class ResultMapper implements ResultFunction {
    @Override // unnamed.ResultFunction
    public final FutureResult apply(Object obj) {
        AsyncSource asyncSource = (AsyncSource) obj;
        return FutureUtils.transform(asyncSource.getFuture(), new DelegatingCallable2(asyncSource, 3), SuccessCallback.INSTANCE);
    }
}
