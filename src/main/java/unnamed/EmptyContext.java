/*
 * A singleton with no elements: a fold returns the initial value unchanged and never calls the
 * operation.
 */
package unnamed;

/**
 * The context with no elements.
 */
public final class EmptyContext implements ContextElement {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public Object fold(Object initial, ContinuationFactory operation) {
        return initial;
    }
}
