package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.isActive

// Flow pieces named by TransformingFlow, ExceptionCatchingFlow and CallbackFlowBuilder, written
// on kotlinx-coroutines' public API: the library's own ones are Kotlin-internal or private.

/** Ends a collection early: thrown by the collector owner once it needs no more values. */
class AbortFlowException(@JvmField val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

/** How many thread-context elements a context holds, worked out once for a collector. */
object d14 {
    @JvmStatic
    fun w(context: CoroutineContext): Any = context.fold(0) { count, element ->
        if (element is ThreadContextElement<*>) count + 1 else count
    }
}

/** The step a context-switching collector runs for each value: emits it to collector a. */
class x20(@JvmField val a: FlowCollector<*>, @JvmField val b: Any?, @JvmField val c: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(value: Any?) = (a as FlowCollector<Any?>).emit(value)
}

object fh1 {
    /**
     * Runs block for value with context's elements in place, on the caller's thread: the
     * context's dispatcher is left out, so nothing is dispatched. countOrElement is d14.w of it.
     */
    @JvmStatic
    suspend fun p(context: CoroutineContext, value: Any?, countOrElement: Any?, block: x20) =
        kotlinx.coroutines.withContext(context.minusKey(ContinuationInterceptor)) { block.invoke(value) }
}

object zh5 {
    /** Emits the last value wanted and ends the collection that owner runs. */
    @JvmStatic
    suspend fun <T> e(collector: FlowCollector<T>, value: T, owner: Any?): Nothing {
        collector.emit(value)
        throw AbortFlowException(owner ?: collector)
    }
}

/**
 * Collects this flow into collector, catching what the upstream throws: returns the caught
 * exception, or null when the flow ended normally. What collector itself throws, and the
 * cancellation of the collecting coroutine, go on up.
 */
suspend fun <T> Flow<T>.catchImpl(collector: FlowCollector<T>): Throwable? {
    var fromDownstream: Throwable? = null
    try {
        collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        val downstream = fromDownstream
        if (e === downstream || !coroutineContext.isActive) throw e
        if (downstream == null) return e
        downstream.addSuppressed(e)
        throw downstream
    }
    return null
}

/** The state one collection keeps: a counts the values seen so far. */
class CollectState(@JvmField var a: Int)

/** Handles each value of a collection, given its index. */
interface ValueHandler {
    suspend fun handle(collector: FlowCollector<*>, index: Int, value: Any?)
}

/** Hands each value, with its index from state, to handler, which emits to collector. */
class StatefulCollector(
    @JvmField val state: CollectState,
    @JvmField val collector: FlowCollector<*>,
    @JvmField val handler: ValueHandler,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        handler.handle(collector, state.a++, value)
    }
}

/** A flow whose values are read while a transform asks for more. */
interface UpstreamFlow : Flow<Any?>

/** Transforms one value, emitting to collector; false when no more values are wanted. */
interface ValueTransform {
    suspend fun transform(collector: FlowCollector<*>, value: Any?): Boolean
}

/** Hands each value to transform and ends the collection once it returns false. */
class WhileCollector(
    @JvmField val mode: Int,
    @JvmField val transform: ValueTransform,
    @JvmField val collector: FlowCollector<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (!transform.transform(collector, value)) throw AbortFlowException(this)
    }
}

/** A flow whose values block a sends through the producer scope it is given. */
@OptIn(InternalCoroutinesApi::class)
open class z20<T>(
    @JvmField val a: suspend ProducerScope<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    @JvmField val b: Int,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        z20(a, context, capacity, onBufferOverflow, b)

    override suspend fun collectTo(scope: ProducerScope<T>) = a(scope)
}
