package unnamed

import java.io.Serializable

class TransformingFlow<T> : r91<T> {
    val kind: Int
    val paramNum: Any
    val left: Any?
    val body: Any?

    constructor(r: r91<T>, d: ic0) {
        kind = 2
        paramNum = d
        left = d14.w(d)
        body = x20(r, null, 15)
    }

    constructor(serializable: Serializable, r: r91<T>, o: Any?, i: Int) {
        kind = i
        paramNum = serializable
        left = r
        body = o
    }

    override suspend fun emit(by: T) {
        when (kind) {
            // Values are dropped while the predicate holds; the first failing value sets the flag
            // and from then every value passes.
            0 -> if ((paramNum as uz2).b) (left as r91<T>).emit(by)
            else if (!(body as suspend (T) -> Boolean).invoke(by)) {
                (paramNum as uz2).b = true
                (left as r91<T>).emit(by)
            }
            1 -> (paramNum as wz2).let {
                // The counter is incremented before the comparison.
                if (++it.b >= 1) {
                    zh5.e(left as r91<T>, by, body)
                } else (left as r91<T>).emit(by)
            }
            else -> fh1.p(paramNum as ic0, by, left, body as x20)
        }
    }
}
