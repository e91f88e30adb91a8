/*
 * Turns a raw configuration response into the app settings JSON that the SDK stores, and decides
 * when to fetch that response again. initialize launches a first fetch that may retry, and each
 * later cache hit waits a flag-set delay, then fetches once if shouldFetch allows it. fetch builds
 * request parameters from the app id, package and version code. It then gets settings either
 * through the JavaScript engine or natively, via fetchWithRetries, buildRequest, the HTTP port and
 * parseAppSettings, and executeCldFetch stores the result and notifies the listener. A mutex
 * guards the fetch and refresh timestamps, which use elapsed realtime and treat zero as never.
 */
package dramerex

import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.times
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.AdRequestInfo
import unnamed.CacheHitListener
import unnamed.CldRequestParams
import unnamed.DeviceClock
import unnamed.FlagDefaults
import unnamed.InstanceProvider
import unnamed.Outcome

/**
 * As the cache-hit listener, it routes each hit to fetchAfterDelay, so the caller's coroutine
 * stays suspended for the whole delay and any fetch that follows.
 */
class ConfigLoader(
    private val backgroundContext: CoroutineContext,
    private val scope: CoroutineScope,
    private val context: Context,
    private val appIdProvider: AppIdProvider,
    private val sdkVersion: String,
    private val appSettingsListener: AppSettingsListener,
    private val appSettingsStore: AppSettingsStore,
    private val adapterConfigStore: AdapterConfigStore,
    private val errorReporter: ErrorReporter,
    private val clock: DeviceClock,
    private val flags: SdkFlags,
    private val javascriptEngine: JavascriptEngine,
    private val cldFetchReporter: CldFetchReporter,
    private val httpClient: AdRequestPort,
    private val localeProvider: LocaleProvider,
    private val signalCheckerProvider: InstanceProvider<SignalChecker>,
) : ViewFunctionBase(), CacheHitListener {

    /**
     * Guards lastFetchTime, lastRefreshTime and the reset of fetchInProgress; a kotlinx Mutex is
     * not reentrant, so no locked block here calls another locking method.
     */
    private val mutex = Mutex()
    /**
     * Set by the initial fetch before it starts and cleared at the end of fetch; while it is set,
     * shouldFetch refuses, so cache hits do not start a second fetch.
     */
    private var fetchInProgress = false
    /**
     * Elapsed-realtime moment at which the latest fetch began; ZERO means no fetch yet, which
     * skips the throttle check in shouldFetch.
     */
    private var lastFetchTime = Duration.ZERO
    /**
     * Elapsed-realtime moment at which settings were last stored; ZERO means never, which skips
     * the refresh-interval check and makes getMillisSinceLastRefresh return 0.
     */
    private var lastRefreshTime = Duration.ZERO

    /** Normalizes a raw CLD response into the app settings JSON expected by the SDK. */
    fun parseAppSettings(json: JsonObject): Outcome {
        val status = json.get("status")
        // Only a status of exactly 1 counts as success; a missing status or any other value falls
        // to the failure branch with code 1.
        return if (status != null && status.asInt == 1) {
            // These are the strings that isTrueish accepts as true in the checks below; the flag
            // can replace the default list.
            val truisheValues: List<String> =
                flags.get("gads:is_trueish_values", listOf("true", "t", "yes", "y", "1"), FlagType.STRING_LIST)
            // common_settings is created when absent and gathers the derived values: app_id,
            // loeid, eoid_opt_in, the platform lists and gmp_app_id.
            val commonSettings = DimensionUtils.getOrCreateObject(json, "common_settings")
            DimensionUtils.putValue(commonSettings, "app_id", json.get("app_id"))
            // These two keys are always dropped from the stored settings.
            json.remove("prefetch_directive")
            json.remove("persistable_banner_ad_unit_ids")

            // A non-object exp_param makes getAsJsonObject throw, which is treated the same as a
            // missing one.
            val exp = try { json.getAsJsonObject("exp_param") } catch (e: Exception) { null }
            // A set, so duplicate loeid values collapse while first-seen order is kept; for
            // example, ["1","2","1"] yields ["1","2"].
            val eids = mutableSetOf<String>()
            val loeidArray = if (exp != null) DimensionUtils.getArray(exp, "loeid") else null
            if (loeidArray != null) {
                for (i in loeidArray) {
                    eids.add(i.asString)
                }
            }
            // exp_param is removed only when at least one loeid was copied; otherwise it stays in
            // the settings.
            if (eids.isNotEmpty()) {
                commonSettings.add("loeid", Gson().toJsonTree(eids.toList()))
                json.remove("exp_param")
            }

            // A response without its own TTL gets the flag value, which defaults to 3 days and is
            // stored as 259200 seconds.
            if (!json.has("cache_ttl_sec")) {
                val defaultTtl: Duration = flags.get(
                    "gads:default_cld_ttl_secs",
                    3.toDuration(DurationUnit.DAYS),
                    FlagType.DURATION_SECONDS
                )
                json.addProperty("cache_ttl_sec", defaultTtl.toLong(DurationUnit.SECONDS))
            }

            // The older key is renamed to ad_unit_id_settings, overwriting any array already
            // stored under that name.
            val adUnitSettings = DimensionUtils.getArray(json, "ad_unit_settings")
            if (adUnitSettings != null) {
                json.add("ad_unit_id_settings", adUnitSettings)
                json.remove("ad_unit_settings")
            }

            val adUnitIdSettings = DimensionUtils.getArray(json, "ad_unit_id_settings")
            if (adUnitIdSettings != null) {
                // First pass: for each object entry whose is_mediation is trueish, copies that
                // value into the entry's request_signals.
                for (elem in adUnitIdSettings) {
                    if (elem is JsonObject) {
                        val settings = elem.asJsonObject
                        val mediation = settings.get("is_mediation")
                        if (DimensionUtils.isTrueish(mediation, truisheValues)) {
                            DimensionUtils.getOrCreateObject(settings, "request_signals").add("is_mediation", mediation)
                        }
                    }
                }

                // The default regex accepts only ids made of a slash, digits and an optional
                // slash-led path, such as /1234/home; other ids get no pattern.
                val regex: String = flags.get("gads:ad_manager_inventory_unit_regex", "^/(\\d+)(/.*)?$", FlagType.STRING)
                val pattern = Pattern.compile(regex)
                // Keeps formats in first-seen order; each list holds that format's matching ad
                // unit ids, duplicates included.
                val formatToAdUnits = LinkedHashMap<String, MutableList<String>>()

                for (elem in adUnitIdSettings) {
                    if (elem is JsonObject) {
                        val settings = elem.asJsonObject
                        val adUnitId = settings.get("ad_unit_id")?.asString
                        val format = settings.get("format")?.asString
                        // Entries that lack either field, or whose id fails the regex, are
                        // skipped.
                        if (!adUnitId.isNullOrEmpty() && !format.isNullOrEmpty() && pattern.matcher(adUnitId).matches()) {
                            formatToAdUnits.getOrPut(format) { mutableListOf() }.add(adUnitId)
                        }
                    }
                }

                // Builds ad_unit_patterns as a map from format to an array of {including,
                // excluding, effective_ad_unit_id}, with one object per ad unit.
                if (formatToAdUnits.isNotEmpty()) {
                    val matchChild: Boolean = flags.get("gads:match_child_ad_unit_regex:enabled", true, FlagType.BOOLEAN)
                    val patternsObj = JsonObject()

                    for ((fmt, units) in formatToAdUnits) {
                        val fmtArray = JsonArray()
                        // Within each format, the longest ids are listed first.
                        for (adUnit in units.sortedByDescending { it.length }) {
                            val includingArray = JsonArray()
                            // Each listed char is replaced by a \x{hex} escape so that it matches
                            // literally; in /1234/a.b, for example, the dot becomes \x{2e}. The
                            // default list does not contain the slash.
                            val charsToEscape: String =
                                flags.get("gads:ad_unit_id_chars_to_escape", "<([{\\^=$!|]})?*+.>-", FlagType.STRING)
                            val sb = StringBuilder()
                            for (ch in adUnit) {
                                if (charsToEscape.contains(ch)) {
                                    sb.append("\\x{" + ch.code.toString(16) + "}")
                                } else {
                                    sb.append(ch)
                                }
                            }
                            val escaped = sb.toString()
                            // pat1 matches the id itself with an optional trailing slash. pat2
                            // matches the id followed by a slash, any number of double slashes and
                            // then a non-slash char, which is a child path.
                            var pat1 = "^$escaped/?\$"
                            var pat2 = "^$escaped/(//)*[^/]"
                            if (matchChild) {
                                // Let the first number in the pattern also match comma-separated child ids
                                val digits = Regex("\\d+")
                                // Only the first digit run in each pattern is widened. For
                                // /1234/home, pat1 becomes ^/1234(,\d+)?/home/?$, so
                                // /1234,5678/home also matches.
                                val m1r = digits.find(pat1)
                                if (m1r != null) {
                                    pat1 = pat1.replaceRange(m1r.range, m1r.value + "(,\\d+)?").toString()
                                }
                                val m2r = digits.find(pat2)
                                if (m2r != null) {
                                    pat2 = pat2.replaceRange(m2r.range, m2r.value + "(,\\d+)?").toString()
                                }
                            }
                            // Both alternatives go into one regex string, which is the only
                            // element of including; excluding is always empty.
                            includingArray.add("$pat1|$pat2")
                            val patternObj = JsonObject()
                            patternObj.add("including", includingArray)
                            patternObj.add("excluding", JsonArray())
                            patternObj.addProperty("effective_ad_unit_id", adUnit)
                            fmtArray.add(patternObj)
                        }
                        patternsObj.add(fmt, fmtArray)
                    }
                    json.add("ad_unit_patterns", patternsObj)
                }
            }

            // AdColony adapter configs: keep only entries with zone ids and an app id
            val initSettings = DimensionUtils.getOrCreateObject(
                DimensionUtils.getOrCreateObject(json, "initializer_settings"),
                "config"
            )
            // These are the adapter class names whose configs under initializer_settings.config
            // get filtered; names absent from the config are skipped.
            val adColonyList: List<String> = flags.get("gads:ad_colony_adapters_name_list_for_cld", listOf(
                "GADMediationAdapterAdColony",
                "GADMAdapterAdColony",
                "com.google.ads.mediation.adcolony.AdColonyMediationAdapter",
                "com.jirbo.adcolony.AdColonyAdapter"
            ), FlagType.STRING_LIST)

            for (adapterName in adColonyList) {
                val adapterConfig = DimensionUtils.getObject(initSettings, adapterName) ?: continue
                val dataArray = DimensionUtils.getArray(adapterConfig, "data") ?: continue
                val filtered = JsonArray()
                for (elem in dataArray) {
                    if (elem is JsonObject) {
                        val entry = elem.asJsonObject
                        val data = try { entry.getAsJsonObject("data") } catch (e: Exception) { null }
                        if (data == null) continue
                        // Copies zone_id into zone_ids, then zone_ids back into zone_id, before
                        // the presence check below.
                        DimensionUtils.putValue(data, "zone_ids", data.get("zone_id"))
                        DimensionUtils.putValue(data, "zone_id", data.get("zone_ids"))
                        // An entry is kept only if, after that copying, it has zone_id, zone_ids
                        // and app_id; entries whose data is missing or not an object are dropped.
                        if (data.has("zone_id") && data.has("zone_ids") && data.has("app_id")) {
                            filtered.add(entry)
                        }
                    }
                }
                // The filtered array replaces data even when it ends up empty.
                adapterConfig.add("data", filtered)
            }

            // Complex EOID/publisher_permissions processing
            val publisherPerms = DimensionUtils.getArray(json, "publisher_permissions")
            // publisher_permissions never reaches the stored settings; only the values derived
            // from it do.
            json.remove("publisher_permissions")

            val sameAppKeyOptOut = mutableListOf<String>()
            val sameAppKeyP13nDisabled = mutableListOf<String>()
            // eoid_opt_in starts true only for a non-empty array and stays true only while every
            // object entry has a trueish eoid_enabled; once false, it stays false. For example,
            // entries with "true" and "no" give false, and a missing array gives false.
            var eoidEnabled = publisherPerms != null && publisherPerms.size() > 0

            val permsIter = publisherPerms ?: JsonArray()
            for (perm in permsIter) {
                if (perm is JsonObject) {
                    val permObj = perm.asJsonObject
                    val eoid = permObj.get("eoid_enabled")
                    if (eoidEnabled) eoidEnabled = DimensionUtils.isTrueish(eoid, truisheValues)
                    // Entries without a platform still count for eoid but are added to neither
                    // platform list.
                    val platform = permObj.get("platform")?.asString ?: continue
                    if (DimensionUtils.isTrueish(permObj.get("same_app_key_opt_out"), truisheValues)) {
                        sameAppKeyOptOut.add(platform)
                    }
                    if (DimensionUtils.isTrueish(permObj.get("same_app_key_p13n_disabled"), truisheValues)) {
                        sameAppKeyP13nDisabled.add(platform)
                    }
                }
            }
            commonSettings.addProperty("eoid_opt_in", eoidEnabled)
            // Each platform list is added only when it is non-empty.
            if (sameAppKeyOptOut.isNotEmpty()) {
                commonSettings.add("same_app_key_opt_out_platforms", Gson().toJsonTree(sameAppKeyOptOut))
            }
            if (sameAppKeyP13nDisabled.isNotEmpty()) {
                commonSettings.add("same_app_key_p13n_disabled_platforms", Gson().toJsonTree(sameAppKeyP13nDisabled))
            }

            // platform_settings is removed either way; only ga_settings.gmp_app_id is carried into
            // common_settings.
            val platformSettings = try { json.getAsJsonObject("platform_settings") } catch (e: Exception) { null }
            json.remove("platform_settings")
            val gmpAppIdElem = if (platformSettings != null) {
                val gaSettings = try { platformSettings.getAsJsonObject("ga_settings") } catch (e: Exception) { null }
                gaSettings?.get("gmp_app_id")
            } else null
            DimensionUtils.putValue(commonSettings, "gmp_app_id", gmpAppIdElem)

            // odf_settings is always dropped.
            json.remove("odf_settings")

            // Derive signal adapters from adapter settings when none are given
            var signalAdapters = DimensionUtils.getArray(json, "signal_adapters")
            // Conversion runs only when signal_adapters is missing or empty and adapter_settings
            // has entries.
            if (signalAdapters == null || signalAdapters.size() == 0) {
                val adapterSettings = DimensionUtils.getArray(json, "adapter_settings")
                if (adapterSettings != null && adapterSettings.size() > 0) {
                    signalAdapters = JsonArray()
                    for (entry in adapterSettings) {
                        if (entry is JsonObject) {
                            val adapter = entry.asJsonObject
                            val converted = JsonObject()
                            DimensionUtils.putValue(converted, "adapter_class_name", adapter.get("adapter_class_name"))
                            // Without a permission_set, the converted entry carries only
                            // adapter_class_name.
                            val perms = DimensionUtils.getArray(adapter, "permission_set")
                            if (perms != null) {
                                // collect_signals is true only if every object in permission_set
                                // has collect_secure_signals true. A missing value ends the scan
                                // as false, and an empty set gives true.
                                var collectSecure = true
                                for (perm in perms) {
                                    if (perm !is JsonObject) continue
                                    val value = perm.asJsonObject.get("collect_secure_signals")
                                    if (value == null || !value.asBoolean) { collectSecure = false; break }
                                }
                                converted.addProperty("collect_signals", collectSecure)
                                // keep_for_rendering follows the same rule, in which every object
                                // must be true, applied to enable_rendering.
                                var keepRendering = true
                                for (perm in perms) {
                                    if (perm !is JsonObject) continue
                                    val value = perm.asJsonObject.get("enable_rendering")
                                    if (value == null || !value.asBoolean) { keepRendering = false; break }
                                }
                                converted.addProperty("keep_for_rendering", keepRendering)
                            }
                            signalAdapters.add(converted)
                        }
                    }
                    json.add("signal_adapters", signalAdapters)
                }
            }

            // Drops non-object entries and those whose keep_for_rendering is trueish; for example,
            // {collect_signals:true, keep_for_rendering:false} is kept.
            if (signalAdapters != null && signalAdapters.size() != 0) {
                var filteredAdapters = JsonArray()
                for (entry in signalAdapters) {
                    if (entry is JsonObject) {
                        val adapter = entry.asJsonObject
                        if (!DimensionUtils.isTrueish(adapter.get("keep_for_rendering"), truisheValues)) {
                            filteredAdapters.add(adapter)
                        }
                    }
                }
                json.add("signal_adapters", filteredAdapters)
            }

            // Success wraps a JsonObject whose appSettingsJson holds the whole normalized response
            // as one string.
            val result = JsonObject()
            result.addProperty("isSuccessful", true)
            result.addProperty("appSettingsJson", json.toString())
            result.addProperty("errorReason", "")
            Success(result)
        } else {
            Failure("Response status not OK - ${json.get("status")}", 1)
        }
    }

    /** Sends one CLD request and parses its response. */
    suspend fun requestAppSettings(params: CldRequestParams): Outcome {
        // Builds the URL, sends it, reads the body and parses it; the first error outcome from
        // building or sending is returned unchanged.
        val requestResult = buildRequest(params)
        if (requestResult is ErrorOutcome) {
            return requestResult
        }
        val request = (requestResult as Success).value as HttpRequest
        val responseResult = httpClient.send(request)
        if (responseResult is ErrorOutcome) {
            return responseResult
        }
        val body = ((responseResult as Success).value as HttpResponse).body
        // A missing body becomes empty text, which Gson parses to null, giving the same failure as
        // malformed JSON.
        val text = if (body != null) body.readText() else ""
        return try {
            val parsed = Gson().fromJson(text, JsonObject::class.java)
                ?: return Failure("Failed to parse CLD response.", 1)
            parseAppSettings(parsed)
        } catch (e: JsonSyntaxException) {
            Failure("Failed to parse CLD response.", 1)
        }
    }

    override suspend fun initialize(): Outcome {
        // The fetch is launched rather than awaited, so initialize returns at once.
        // fetchInProgress is set first, so cache hits do not fetch while this runs. Retries are
        // on, and no ad unit id is passed.
        scope.launch(EmptyCoroutineContext) {
            fetchInProgress = true
            fetch(true, null)
        }
        return Success(Unit)
    }

    /** Milliseconds since settings were last stored, or 0 if they never were. */
    suspend fun getMillisSinceLastRefresh(): Long = mutex.withLock {
        // lastRefreshTime holds elapsedRealtime in milliseconds, so the difference is the time
        // since the last store; for example, stored at 10000 with now at 25000 gives 15000.
        var millis = 0L
        if (lastRefreshTime != Duration.ZERO) {
            millis = SystemClock.elapsedRealtime() - lastRefreshTime.inWholeMilliseconds
        }
        millis
    }

    /**
     * Suspends for the flag delay, 60 seconds by default. Then, on the background context and only
     * if shouldFetch allows, it runs one fetch without retries for this ad unit; it returns false
     * when skipped or when nothing was stored.
     */
    suspend fun fetchAfterDelay(adUnitId: String): Boolean {
        val delayDuration: Duration = flags.get(
            "gads:cld_fetch_delay_on_cache_hit",
            60.toDuration(DurationUnit.SECONDS),
            FlagType.DURATION_SECONDS
        )
        delay(delayDuration)
        return withContext(backgroundContext) {
            if (shouldFetch()) fetch(false, adUnitId) else false
        }
    }

    /** Requests app settings, retrying with a tripling interval when the params allow it. */
    suspend fun fetchWithRetries(params: CldRequestParams): Outcome {
        // A negative retry count skips the loop and returns the final failure without sending any
        // request.
        val maxRetries = flags.get(
            "gads:cld_request_retries",
            FlagDefaults.intDefault(flags, "gads:cld_request_retries", 0),
            FlagType.INT
        ).toInt()
        var interval: Duration = flags.get(
            "gads:cld_request_throttle_interval_ms",
            5.toDuration(DurationUnit.SECONDS),
            FlagType.DURATION_MILLIS
        )
        if (maxRetries >= 0) {
            var attempt = 0
            while (true) {
                val result = requestAppSettings(params)
                // Stops on success, or on an error when retries are off or the last attempt has
                // been used. For example, with maxRetries 2, retries on and the default 5 s
                // interval, up to three requests are sent, with waits of 5 s and then 15 s between
                // them.
                if (result is Success || result is ErrorOutcome && (!params.retryOnFailure || attempt == maxRetries)) {
                    return result
                }
                delay(interval)
                // The interval triples after each wait, giving 5 s, 15 s, 45 s.
                interval = 3 * interval
                if (attempt == maxRetries) {
                    break
                }
                attempt++
            }
        }
        return Failure("Failed to successfully fetch app settings after all retries.", 1)
    }

    /**
     * Checks, in order, for a running initial fetch, fresh stored settings, the throttle since the
     * last fetch start (5 s by default) and the refresh interval since the last store (2 h by
     * default). For example, a fetch begun 3 s ago blocks, as does a store 1 h ago.
     */
    suspend fun shouldFetch(): Boolean {
        if (fetchInProgress) {
            return false
        }
        if (appSettingsStore.hasFreshSettings()) {
            return false
        }
        if (lastFetchTime != Duration.ZERO) {
            val sinceFetch = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) - lastFetchTime
            val throttleInterval: Duration = flags.get(
                "gads:fetch_app_settings_using_cld:throttle_interval_ms",
                5.toDuration(DurationUnit.SECONDS),
                FlagType.DURATION_MILLIS
            )
            if (sinceFetch < throttleInterval) {
                return false
            }
        }
        if (lastRefreshTime != Duration.ZERO) {
            val sinceRefresh = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS) - lastRefreshTime
            val refreshInterval: Duration = flags.get(
                "gads:fetch_app_settings_using_cld:refresh_interval_ms",
                2.toDuration(DurationUnit.HOURS),
                FlagType.DURATION_MILLIS
            )
            if (sinceRefresh < refreshInterval) {
                return false
            }
        }
        return true
    }

    /** Builds the CLD request from the app id or, failing that, the ad unit id. */
    suspend fun buildRequest(params: CldRequestParams): Outcome {
        // A country code of "ru", in any case, selects the alternate host; a null code uses the
        // default host.
        val countryCode = LocaleProvider.resolve(localeProvider.source).countryCode
        val isRussia = if (countryCode != null) {
            countryCode.lowercase(Locale.ROOT) == "ru"
        } else {
            false
        }
        val host = if (isRussia) "https://mediation.goog" else "https://googleads.g.doubleclick.net"
        val urlBuilder = UrlBuilder()
        urlBuilder.setBaseUrl(host + "/getconfig/pubsetting")
        urlBuilder.addParameter("app_name", params.packageName)
        urlBuilder.addParameter("eid", params.experimentIds)
        urlBuilder.addParameter("js", params.sdkVersion)
        val versionCode = params.versionCode
        // vnm is added only when the package version code was found.
        if (versionCode != null) {
            urlBuilder.addParameter("vnm", versionCode.toInt().toString())
        }
        // aie=1 is sent only when the signal checker reports that it is enabled.
        if (signalCheckerProvider.get().isEnabled()) {
            urlBuilder.addParameter("aie", "1")
        }

        val appId = params.appId
        val adUnitId = params.adUnitId
        val appIdRegex: String =
            flags.get("gads:ad_mob_app_id_regex", "^(ca-app-pub-[a-zA-Z0-9\\-]+)~(.*)$", FlagType.STRING)
        // Tried in order: app id, then beta app id, then ad unit id, and the first match decides
        // the parameters. For example, ca-app-pub-123~456 sends ca-app-pub-123 under
        // RequestParameter.CLIENT.key and 456 as admob_appcc.
        val appIdMatch = Regex(appIdRegex).find(appId)
        if (appIdMatch != null && appIdMatch.groupValues.size > 2) {
            urlBuilder.addParameter(RequestParameter.CLIENT.key, appIdMatch.groupValues[1])
            urlBuilder.addParameter("admob_appcc", appIdMatch.groupValues[2])
            return Success(urlBuilder.build())
        }

        val betaAppIdRegex: String =
            flags.get("gads:ad_manager_beta_app_id_regex", "^(\\/\\d+)~(.*)$", FlagType.STRING)
        // For example, /1234~abc gives iu /1234 and msid abc.
        val betaAppIdMatch = Regex(betaAppIdRegex).find(appId)
        if (betaAppIdMatch != null && betaAppIdMatch.groupValues.size > 2) {
            urlBuilder.addParameter("iu", betaAppIdMatch.groupValues[1])
            urlBuilder.addParameter("msid", betaAppIdMatch.groupValues[2])
            return Success(urlBuilder.build())
        }

        // The ad unit id is used only when the app id matches neither pattern; for example,
        // ca-app-pub-123/slot/x sends client ca-app-pub-123 and slotname slot.
        if (adUnitId != null) {
            val adUnitRegex: String = flags.get(
                "gads:ad_mob_ad_unit_pattern",
                "^(ca-app-pub-[a-zA-Z0-9\\-]+)\\/([a-zA-Z0-9_\\-]+)(\\/.*)?$",
                FlagType.STRING
            )
            val adUnitMatch = Regex(adUnitRegex).find(adUnitId)
            if (adUnitMatch != null && adUnitMatch.groupValues.size > 2) {
                urlBuilder.addParameter("client", adUnitMatch.groupValues[1])
                urlBuilder.addParameter("slotname", adUnitMatch.groupValues[2])
                return Success(urlBuilder.build())
            }
            // Both request-building failures use code 2, unlike the parse failures, which use 1.
            return Failure("No ad unit id match found.", 2)
        }
        return Failure("No client id found.", 2)
    }

    /** Runs a settings fetch and stores the result; returns whether settings were stored. */
    suspend fun executeCldFetch(block: suspend () -> JsonObject?): Boolean {
        // Null settings and thrown exceptions both lead to onAppSettingsUnavailable and a false
        // result; only exceptions are logged and reported.
        try {
            val settings = block()
            if (settings != null) {
                mutex.withLock {
                    // The refresh time uses elapsed realtime under the mutex for the interval
                    // checks, while the store gets wall-clock time.
                    lastRefreshTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
                }
                appSettingsStore.save(settings, System.currentTimeMillis())
                // Listener callbacks are launched in scope, so this returns without waiting for
                // them.
                scope.launch(EmptyCoroutineContext) {
                    appSettingsListener.onAppSettingsUpdated()
                }
                return true
            }
        } catch (e: Exception) {
            val logEntry = ErrorLog.create()
            logEntry.options().reportable = false
            logEntry.record(e)
            errorReporter.report("ConfigLoader.executeCldFetch", e)
        }
        scope.launch(EmptyCoroutineContext) {
            appSettingsListener.onAppSettingsUnavailable()
        }
        return false
    }

    override suspend fun onCacheHit(request: AdRequestInfo) {
        fetchAfterDelay(request.adUnitId)
    }

    @Suppress("DEPRECATION")
    suspend fun fetch(retryOnFailure: Boolean, adUnitId: String?): Boolean {
        mutex.withLock {
            // Recorded before any work, so shouldFetch throttles from the start of this fetch even
            // if it fails.
            lastFetchTime = SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS)
        }
        // A missing app id becomes an empty string, and buildRequest then depends on the ad unit
        // id.
        val appId = appIdProvider.getAppIdInfo()?.appId ?: ""
        val packageName = context.packageName
        // versionCode is null when applicationInfo is null or the package lookup throws
        // NameNotFoundException; buildRequest then omits vnm.
        val versionCode: Int? = try {
            val applicationInfo = context.applicationInfo
            if (applicationInfo != null) {
                context.packageManager.getPackageInfo(applicationInfo.packageName, 0).versionCode
            } else {
                null
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        val params = CldRequestParams(
            appId,
            adUnitId,
            retryOnFailure,
            packageName,
            versionCode,
            sdkVersion,
            flags.experimentIds.toParamString()
        )
        val paramsJson = Gson().toJsonTree(params).asJsonObject
        // The flag, off by default, selects the native path; otherwise the JavaScript engine
        // receives the params as JSON and fetches. The native path stores the Success value if it
        // is a JsonObject and treats any error as null.
        val fetched = if (!flags.get("gads:fetch_cld_in_native:enabled", false, FlagType.BOOLEAN)) {
            executeCldFetch { javascriptEngine.fetchAppSettings(paramsJson) }
        } else {
            executeCldFetch { (fetchWithRetries(params) as? Success)?.value as? JsonObject }
        }
        // A fetch is reported only when it stored settings, came from a cache hit without retries
        // and reporting is enabled or sampled.
        if ((flags.reportingEnabled || flags.reportingSampleRate > 0.0) && fetched && !retryOnFailure) {
            scope.launch(EmptyCoroutineContext) {
                cldFetchReporter.reportSuccessfulFetch()
            }
        }
        // Cleared after every fetch, including cache-hit fetches that never set it, so later cache
        // hits may fetch again.
        mutex.withLock {
            fetchInProgress = false
        }
        return fetched
    }
}
