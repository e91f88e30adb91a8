/*
 * Holds a single ic1 delegate in a final field and has no behaviour of its own.
 */
package unnamed;

public final class StateWrapper {

    public final ic1 delegate;

    public StateWrapper(ic1 delegate) {
        this.delegate = delegate;
    }
}
