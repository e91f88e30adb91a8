/*
 * Two-argument callable that casts both arguments to String and passes them with the stored
 * context to one static function when id is 0, and to another for any other id.
 */
package unnamed;

public final class PairInvoker implements ContinuationFactory {
    public final int id;
    public final yads.u84 context;

    public PairInvoker(yads.u84 combinedPairSource, int operation) {
        this.id = operation;
        this.context = combinedPairSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (id) {
            case 0:
                return yads.nu1.a(context, (String) obj, (String) obj2);

            default:
                return yads.x00.a(context, (String) obj, (String) obj2);
        }
    }
}
