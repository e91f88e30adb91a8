package unnamed

import dramerex.SdkFlags

// Types ConfigLoader (dramerex) names from this package, with the members it uses.

/** Told when an ad request was answered from the cache. */
interface CacheHitListener {
    suspend fun onCacheHit(request: AdRequestInfo)
}

/** What one settings request is made of; serialized with Gson as the request's parameters. */
class CldRequestParams(
    @JvmField val appId: String,
    @JvmField val adUnitId: String?,
    @JvmField val retryOnFailure: Boolean,
    @JvmField val packageName: String,
    @JvmField val versionCode: Int?,
    @JvmField val sdkVersion: String,
    @JvmField val experimentIds: String,
)

/** The device's clock. */
interface DeviceClock

/** Defaults of flags that have none of their own. */
object FlagDefaults {
    /** The default of the integer flag key: fallback, as the long that integer flags hold. */
    @JvmStatic
    fun intDefault(flags: SdkFlags, key: String, fallback: Int): Long = fallback.toLong()
}

/** Gives an instance of T, made when first asked for. */
interface InstanceProvider<T> {
    fun get(): T
}

/** The outcome of a step: a success with its value or an error. */
abstract class Outcome
