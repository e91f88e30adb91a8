package unnamed;

/**
 * An object handed on together with the kind of work it is meant for (as with the other
 * kind-dispatched helpers of this package): the consent privacy form (13), the application's
 * service locator (16), a splitter's input.
 */
public final class DelegatingHandler {
    public final Object delegate;
    public final int kind;

    public DelegatingHandler(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
