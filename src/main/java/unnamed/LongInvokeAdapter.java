/*
 * Adapts a one-argument call to one of two static rh1 methods, passing the stored xh1 and rh1
 * along with the argument as a Long.
 */
package unnamed;

public final class LongInvokeAdapter implements ViewFunctionBase {

    public final int kind;
    public final yads.xh1 first;
    public final yads.rh1 second;

    public LongInvokeAdapter(yads.xh1 first, yads.rh1 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 picks a and every other kind picks b; a non-Long argument throws
        // ClassCastException.
        return switch (kind) {
            case 0 -> yads.rh1.a(first, second, (Long) obj);
            default -> yads.rh1.b(first, second, (Long) obj);
        };
    }
}
