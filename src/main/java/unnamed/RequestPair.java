/*
 * Pairs a request with its result; the constructor takes them in reverse order.
 */
package unnamed;

public final class RequestPair {

    public final Request first;
    public final Result second;

    public RequestPair(Result callbackState, Request originalRequest) {
        this.first = originalRequest;
        this.second = callbackState;
    }
}
