/*
 * Request subtype carrying a mutable enabled flag, with one class-wide Limiter constructed with 1.
 */
package unnamed;

public final class ThrottledRequest extends RequestBase {

    public static final Limiter defaultLimiter = new Limiter(1);

    public boolean enabled;

    public ThrottledRequest(RequestContext key) {
        super(key);
    }
}
