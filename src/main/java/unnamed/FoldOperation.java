package unnamed;

/**
 * An operation folded over context elements, chosen by kind. Kind 2 adds an element to the
 * context accumulated so far; the element added last is the one kept.
 */
public final class FoldOperation implements ContinuationFactory {
    public final int kind;

    public FoldOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object accumulated, Object element) {
        return element;
    }
}
