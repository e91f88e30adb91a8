/*
 * Immutable holder wrapping a single DelegateTarget given at construction.
 */
package unnamed;

public final class DelegateHolder2 {
    public final DelegateTarget delegate;

    public DelegateHolder2(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
