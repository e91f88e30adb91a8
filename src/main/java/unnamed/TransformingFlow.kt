/*
 * Passes each value to a downstream collector in one of three ways chosen by kind. Kind 0 drops
 * values until a predicate first fails. Kind 1 counts values and routes them through zh5.e once
 * the count reaches 1. Any other kind hands each value to fh1.p together with a context. The first
 * constructor fixes kind 2, and the second takes every field from its arguments.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow<T> : FlowCollector<T> {
    val kind: Int
    val paramNum: Any
    val left: Any?
    val body: Any?

    constructor(r: FlowCollector<T>, d: CoroutineContext) {
        // Stores d14.w(d) in left and wraps r in an x20; both are later passed to fh1.p.
        kind = 2
        paramNum = d
        left = d14.w(d)
        body = x20(r, null, 15)
    }

    constructor(serializable: Serializable, r: FlowCollector<T>, o: Any?, i: Int) {
        kind = i
        paramNum = serializable
        left = r
        body = o
    }

    override suspend fun emit(by: T) {
        when (kind) {
            // Values are skipped while body returns true. The first false result sets the flag,
            // and that value and all later ones are emitted; with body testing "below 3", the
            // input 1, 5, 2 emits 5 and then 2.
            0 -> if ((paramNum as Ref.BooleanRef).element) (left as FlowCollector<T>).emit(by)
            else if (!(body as suspend (T) -> Boolean).invoke(by)) {
                (paramNum as Ref.BooleanRef).element = true
                (left as FlowCollector<T>).emit(by)
            }
            // The counter is incremented before the test, so a counter starting at 0 reaches 1 on
            // the first value and sends it through zh5.e; only a counter starting below 0 emits
            // directly first.
            1 -> (paramNum as Ref.IntRef).let {
                if (++it.element >= 1) {
                    zh5.e(left as FlowCollector<T>, by, body)
                } else (left as FlowCollector<T>).emit(by)
            }
            else -> fh1.p(paramNum as CoroutineContext, by, left, body as x20)
        }
    }
}
