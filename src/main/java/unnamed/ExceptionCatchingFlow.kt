/*
 * Collects an upstream flow in one of three ways chosen by b. With 0 it catches upstream failures
 * and passes the collector and cause to the suspend handler d. With 1 it collects another
 * ExceptionCatchingFlow through a StatefulCollector holding a fresh CollectState. Otherwise it
 * feeds an UpstreamFlow through a WhileCollector and ends quietly on that collector's own abort.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.ensureActive

class ExceptionCatchingFlow<T>(
    @JvmField val c: Flow<*>,
    @JvmField val d: Function<*>,
    @JvmField val b: Int,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (b) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val upstream = c as Flow<T>
                // A null result means the upstream finished normally, so the handler is skipped.
                val cause = upstream.catchImpl(collector) ?: return

                @Suppress("UNCHECKED_CAST")
                val handler = d as suspend (FlowCollector<T>, Throwable) -> Unit
                handler(collector, cause)
            }
            1 -> {
                val state = CollectState(0)
                val upstream = c as ExceptionCatchingFlow<*>
                upstream.collect(StatefulCollector(state, collector, d as ValueHandler, 0))
            }
            else -> {
                val upstream = c as UpstreamFlow
                val inner = WhileCollector(1, d as ValueTransform, collector)
                try {
                    upstream.collect(inner)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by our own collector ends collection quietly.
                    if (e.owner !== inner) throw e
                    // This still rethrows if the coroutine itself was cancelled meanwhile.
                    coroutineContext.ensureActive()
                }
            }
        }
    }
}
