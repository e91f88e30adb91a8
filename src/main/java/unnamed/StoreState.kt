package unnamed

// The states of a data store's value that DataStoreEmitter maps to values. (DataStore's own State
// classes are Kotlin-internal.)

/** The state of a data store's value. */
abstract class StoreState

/** Nothing has been read yet. */
object InitialSignal : StoreState()

/** The value read or last written. */
class StoreValue(@JvmField val value: Any?) : StoreState()

/** Reading failed with cause; reading again may succeed. */
class BrokenSignal(@JvmField val cause: Throwable) : StoreState()

/** The store is closed (its scope ended) with cause. */
class ClosedSignal(@JvmField val cause: Throwable) : StoreState()
