package dramerex;

import kotlin.jvm.functions.Function2;
import unnamed.ContinuationFactory;

/**
 * The block launched for a suspending function, chosen by kind: it hands the function to the
 * operation with the coroutine's continuation.
 */
public final class mq implements Function2 {
    public final fa a;
    public final ContinuationFactory b;
    public final Object c;
    public final int d;

    public mq(fa a, ContinuationFactory b, Object c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return b.invoke(a, continuation);
    }
}
