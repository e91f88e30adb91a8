/*
 * Forwards values to the wrapped collector c. When b is nonzero it passes on non-null values and
 * drops nulls. When b is zero each value must be a StoreState: its data is forwarded, a broken
 * state rethrows its cause, and closed or initial states raise an error.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DataStoreEmitter(
    @JvmField val c: FlowCollector<Any?>,
    @JvmField val b: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (b != 0) {
            if (value != null) {
                c.emit(value)
            }
            return
        }

        // Any value that is not a StoreState, null included, fails this cast.
        when (val state = value as StoreState) {
            is BrokenSignal -> {
                throw state.cause
            }
            is StoreValue -> {
                c.emit(state.value)
            }
            is ClosedSignal, is InitialSignal -> {
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
