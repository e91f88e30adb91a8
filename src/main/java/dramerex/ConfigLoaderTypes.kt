package dramerex

import android.net.Uri
import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Reader
import java.util.Locale
import unnamed.Outcome

// Types ConfigLoader names in this package (pieces of the ads SDK's settings loader, which is not
// served), with the members it uses.

/** A step that succeeded with value. */
class Success(@JvmField val value: Any?) : Outcome()

/** A step that failed. */
open class ErrorOutcome : Outcome()

/** A failure with its message and code. */
class Failure(@JvmField val message: String, @JvmField val code: Int) : ErrorOutcome()

/** A component that is started once, in the background. */
abstract class ViewFunctionBase {
    abstract suspend fun initialize(): Outcome
}

/** The app id the app declares, with where it came from. */
class AppIdInfo(@JvmField val appId: String?)

interface AppIdProvider {
    fun getAppIdInfo(): AppIdInfo?
}

/** Told when new settings were stored, or when none could be had. */
interface AppSettingsListener {
    suspend fun onAppSettingsUpdated()
    suspend fun onAppSettingsUnavailable()
}

/** Keeps the app settings with the time they were stored. */
interface AppSettingsStore {
    fun hasFreshSettings(): Boolean
    fun save(settings: JsonObject, storedAtMillis: Long)
}

/** Keeps the configs of the mediation adapters. */
interface AdapterConfigStore

/** Reports an error caught at where. */
interface ErrorReporter {
    fun report(where: String, error: Throwable)
}

/** How a flag's value is read. */
enum class FlagType { BOOLEAN, INT, STRING, STRING_LIST, DURATION_MILLIS, DURATION_SECONDS }

/** The SDK's flags, each read with its default. */
interface SdkFlags {
    fun <T> get(key: String, default: T, type: FlagType): T
    val experimentIds: ExperimentIds
    val reportingEnabled: Boolean
    val reportingSampleRate: Double

    /** The experiments the SDK runs in. */
    interface ExperimentIds {
        fun toParamString(): String
    }
}

/** Runs the settings fetch in the SDK's script engine. */
interface JavascriptEngine {
    suspend fun fetchAppSettings(params: JsonObject): JsonObject?
}

/** Counts the fetches that stored settings. */
interface CldFetchReporter {
    suspend fun reportSuccessfulFetch()
}

/** Gives the locale the SDK works in; resolve tells its region. */
interface LocaleProvider {
    val source: Locale?

    class Region(@JvmField val countryCode: String?)

    companion object {
        /** The region of source, or of the default locale when source is null; null when unknown. */
        @JvmStatic
        fun resolve(source: Locale?): Region = Region((source ?: Locale.getDefault()).country.ifEmpty { null })
    }
}

/** Whether signals are collected. */
interface SignalChecker {
    fun isEnabled(): Boolean
}

/** The names of request parameters. */
enum class RequestParameter(@JvmField val key: String) {
    CLIENT("client"),
}

/** A GET request of url. */
class HttpRequest(@JvmField val url: String)

/** A response; body is null when there was none. */
class HttpResponse(@JvmField val body: Reader?)

/** Sends requests. */
interface AdRequestPort {
    suspend fun send(request: HttpRequest): Outcome
}

/** Builds a request URL from a base and query parameters; null values are left out. */
class UrlBuilder {
    private var baseUrl = ""
    private val parameters = ArrayList<Pair<String, String>>()

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    fun addParameter(name: String, value: String?) {
        if (value != null) parameters.add(name to value)
    }

    fun build(): HttpRequest {
        val builder = Uri.parse(baseUrl).buildUpon()
        for ((name, value) in parameters) builder.appendQueryParameter(name, value)
        return HttpRequest(builder.build().toString())
    }
}

/** A log entry of a caught error; options say whether it is reported on. */
class ErrorLog private constructor() {
    class Options {
        @JvmField var reportable = true
    }

    private val options = Options()

    fun options(): Options = options

    fun record(error: Throwable) {
        Log.e("ErrorLog", if (options.reportable) "Error" else "Error (not reported)", error)
    }

    companion object {
        @JvmStatic
        fun create(): ErrorLog = ErrorLog()
    }
}

/** Reading and writing nested values of settings JSON. */
object DimensionUtils {
    /** The object under key, added empty when missing or not an object. */
    @JvmStatic
    fun getOrCreateObject(parent: JsonObject, key: String): JsonObject {
        val value = parent.get(key)
        if (value is JsonObject) return value
        return JsonObject().also { parent.add(key, it) }
    }

    /** Puts value under key; a null value leaves parent as it is. */
    @JvmStatic
    fun putValue(parent: JsonObject, key: String, value: JsonElement?) {
        if (value != null) parent.add(key, value)
    }

    @JvmStatic
    fun getArray(parent: JsonObject, key: String): JsonArray? = parent.get(key) as? JsonArray

    @JvmStatic
    fun getObject(parent: JsonObject, key: String): JsonObject? = parent.get(key) as? JsonObject

    /** Whether value is a primitive whose text, lowercased, is one of trueish. */
    @JvmStatic
    fun isTrueish(value: JsonElement?, trueish: List<String>): Boolean =
        value != null && value.isJsonPrimitive && value.asString.lowercase(Locale.ROOT) in trueish
}
