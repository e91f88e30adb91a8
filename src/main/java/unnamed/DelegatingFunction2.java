/*
 * Adapts four static functions on yads.nq0 to one invoke(Object) call. The delegate and a selector
 * index are fixed at construction, so one class serves all four targets.
 */
package unnamed;

public final class DelegatingFunction2 implements ViewFunctionBase {

    public final int index;
    public final Delegate target;

    public DelegatingFunction2(Delegate delegate, int i) {
        this.index = i;
        this.target = delegate;
    }

    @Override
    public final Object invoke(Object value) {
        // Indexes 0, 1 and 2 select a, b and c. Any other index, negatives included, selects d.
        switch (this.index) {
            case 0:
                Delegate delegate = this.target;
                return yads.nq0.a(delegate, value);
            case 1:
                Delegate otherDelegate = this.target;
                return yads.nq0.b(otherDelegate, value);
            case 2:
                Delegate thirdDelegate = this.target;
                return yads.nq0.c(thirdDelegate, value);
            default:
                Delegate lastDelegate = this.target;
                return yads.nq0.d(lastDelegate, value);
        }
    }
}
