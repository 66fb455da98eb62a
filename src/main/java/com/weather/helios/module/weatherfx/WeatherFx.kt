/*
 * Builds ad-targeting key-value maps from trigger codes, location codes and a ppid, and keeps that
 * ppid fetched for the current user. Construction parses the WeatherFx and ppid config maps and
 * throws on a missing key, which getInstance catches and turns into null. initialize subscribes to
 * ON_USER_UPDATE and MPARTICLE_INIT events; these reset the fetch state and start a new request
 * through ensurePpidFetched. The fetched ids are published to state flows held in the companion,
 * so every instance shares them, and the event handlers and ensurePpidFetched change the fetch
 * state under ppidFetchMutex. fetch and getAaIdData read the published ids or wait, up to the
 * configured timeout, for the request in flight.
 */
package com.weather.helios.module.weatherfx

import com.weather.helios.common.TargetingModuleService
import com.weather.helios.config.HeliosConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

class WeatherFx(
    weatherFxConfig: WeatherFxConfig,
    ppConfig: PpIdConfig,
    scope: CoroutineScope,
    heliosCoreService: HeliosCoreService,
    logger: Logger,
    okHttpClientBuilder: OkHttpClient.Builder,
    internal val retrier: NetworkRetrier,
    private val ppidCache: PpidCache = NoOpPpidCache
) : TargetingModuleService<Map<String, String>, WeatherFxV2ApiService>(
    heliosCoreService,
    logger,
    scope,
    okHttpClientBuilder,
    WeatherFxV2ApiService::class.java
) {
    /**
     * Runs before the property declarations below, so it may set only lateinit fields: a field
     * with an initializer, such as initialized, would be set back by that initializer after this
     * block.
     */
    init {
        parseWeatherFxConfig(weatherFxConfig.config)
        parsePpIdConfig(ppConfig)
    }

    private lateinit var ppidUrl: String
    internal lateinit var ppidAuthorization: String
    internal lateinit var segmentId: String
    internal lateinit var accountId: String
    internal lateinit var apiKey: String
    private var initialized = false

    /**
     * Set by an ON_USER_UPDATE with an email; only a later update without one, while this is true,
     * clears the fetched ids.
     */
    private var wasLoggedIn: Boolean = false
    /**
     * Request in flight or finished; ensurePpidFetched publishes a result only while this still
     * refers to that same request.
     */
    internal var deferredAaid: Deferred<WeatherFxV2AaId>? = null
    /**
     * Last mpid taken from MPARTICLE_INIT; cleared on logout so the next init event refetches even
     * for an unchanged mpid.
     */
    private var lastFetchedMpId: String? = null

    /**
     * With every trigger argument left empty, each trigger entry becomes nl and only PPID can
     * carry a value, from ppidState.
     */
    override suspend fun getDefaultDataParams(): Map<String, String> = buildWfxDataParams()

    /**
     * Each empty trigger string becomes nl, so the map always holds the same eight keys. FPD is
     * looked up in triggers under fpd:<mpId>, e.g. fpd:42, and a null mpId gives the key fpd:null.
     * PPID prefers the passed aaId's GAM id, then the shared ppidState, then nl.
     */
    internal suspend fun buildWfxDataParams(
        wfxTriggers: String = "",
        hzcsTriggers: String = "",
        triggers: Map<String, WeatherFxv2Trigger>? = null,
        zcsTriggers: String = "",
        nzcsTriggers: String = "",
        cxtgTriggers: String = "",
        followMeLocation: HeliosConfig.Location? = null,
        aaId: WeatherFxV2AaId? = null
    ): Map<String, String> {
        val mpId = getMpId()

        return buildMap {
            put(WFXTG, wfxTriggers.ifEmpty { VALUE_NL })
            put(HZCS, hzcsTriggers.ifEmpty { VALUE_NL })
            put(FPD, getCompactTriggers(triggers, "$FPD:$mpId").ifEmpty { VALUE_NL })
            put(ZCS, zcsTriggers.ifEmpty { VALUE_NL })
            put(NZCS, nzcsTriggers.ifEmpty { VALUE_NL })
            put(CXTG, cxtgTriggers.ifEmpty { VALUE_NL })
            // A null location, a null postal code or an empty postal code each give nl.
            put(HLZIP, followMeLocation?.postalCode?.ifEmpty { VALUE_NL } ?: VALUE_NL)
            put(PPID, aaId?.ids?.GAM ?: ppidState.value ?: VALUE_NL)
        }
    }

    /**
     * Builds one comma-joined string: wfx and hzcs for the base location, zcs, nzcs and wfx
     * entries for the saved, recent and active locations, then fpd with the mpId. Example:
     * follow-me and the only saved location both 30339/US yields
     * wfx:30339:4:US,hzcs:30339:4:US,zcs:30339:4:US,nzcs:30339:4:US,fpd:<mpId>.
     */
    suspend fun getXTriggerKeys(
        followMeLocation: HeliosConfig.Location? = null,
        savedLocations: List<HeliosConfig.Location>,
        recentLocations: List<HeliosConfig.Location>,
        activeLocation: HeliosConfig.Location? = null,
        allLocations: Set<HeliosConfig.Location?>
    ): String {
        var xTriggerKey = ""
        // The follow-me location is used only when both its postal and country codes are present;
        // otherwise the literal __IP_POSTAL_CODE__ is used.
        val baseLocations =
            if (followMeLocation == null || (followMeLocation.postalCode == null || followMeLocation.countryCode == null)) {
                "__IP_POSTAL_CODE__"
            } else ("${followMeLocation.postalCode}:4:${followMeLocation.countryCode}")

        val locationZones = (savedLocations + recentLocations)
        // The active location is appended unless some saved or recent location shares its postal
        // code; a null active location is appended as null unless some zone has a null postal
        // code.
        val contextualZones =
            if (locationZones.any { it.postalCode == activeLocation?.postalCode }) locationZones else locationZones + activeLocation
        // Null entries and locations with null postal codes collapse into one, since all share the
        // __IP_POSTAL_CODE__ key; the loop below then skips that entry.
        val uniqueContextualZones =
            contextualZones.distinctBy { it?.postalCode ?: "__IP_POSTAL_CODE__" }

        // the follow-me location gets zcs + nzcs codes, every other location also gets a wfx code
        if (allLocations.isEmpty()) {
            // With no locations at all, only __IP_POSTAL_CODE__ zcs and nzcs entries follow the
            // base keys.
            xTriggerKey = xTriggerKey + ",$NZCS:__IP_POSTAL_CODE__,$ZCS:__IP_POSTAL_CODE__"
        } else {
            for (location in uniqueContextualZones) {
                if (location?.postalCode != null) {
                    // A location gets zcs, nzcs and wfx unless it is the follow-me location and
                    // that location is among the saved or recent ones; then it gets only zcs and
                    // nzcs, once. If follow-me is absent from those lists but is the active
                    // location, it gets all three here and the replace below drops its wfx, e.g.
                    // removing ,wfx:30339:4:US.
                    xTriggerKey +=
                        if (!locationZones.contains(followMeLocation) || location.postalCode != followMeLocation?.postalCode) {
                            ",${ZCS}:${location.postalCode}:4:${location.countryCode},${NZCS}:${location.postalCode}:4:${location.countryCode},${WFX}:${location.postalCode}:4:${location.countryCode}"
                        } else {
                            // skip the follow-me location if its codes were already added
                            if (!xTriggerKey.contains("${location.postalCode}:4"))
                                ",${ZCS}:${location.postalCode}:4:${location.countryCode},${NZCS}:${location.postalCode}:4:${location.countryCode}"
                            else String()
                        }
                }
            }
            // the base location is already sent as the leading wfx key
            xTriggerKey = xTriggerKey.replace(",wfx:$baseLocations", "")
        }

        // Spaces are removed from the whole result, so a postal code like SW1A 1AA appears as
        // SW1A1AA; the contains check above ran on the unstripped text.
        return "$WFX:$baseLocations,$HZCS:$baseLocations$xTriggerKey,$FPD:${getMpId()}".replace(" ", "")
    }

    /**
     * A null config, a missing baseURL or a missing apiKey each throws, aborting construction.
     */
    private fun parsePpIdConfig(ppConfig: PpIdConfig) {
        ppConfig.config?.let { config ->
            ppidUrl = config["baseURL"] ?: throw Exception("ppid missing base URL")
            ppidAuthorization = config["apiKey"] ?: throw Exception("ppid missing authorization")
        } ?: throw Exception("ppid missing base URL")
    }

    /**
     * Keys are read in the order accounts, apiKey, baseURL, segments, timeoutSeconds, and the
     * first missing one throws; baseURL becomes baseUrlTemplate.
     */
    private fun parseWeatherFxConfig(config: Map<String, String>?) {
        val LL = LoggingMetaTags.ads

        config?.let { it ->
            accountId = it["accounts"] ?: throw Exception("weatherFx Missing account ID")
            apiKey = it["apiKey"] ?: throw Exception("weatherFx missing api key")
            val url = it["baseURL"]
            logger.d(TAG, LL) { "weatherFx url $url" }
            url?.let { baseUrl ->
                baseUrlTemplate = baseUrl
            } ?: throw Exception("weatherFX missing url")
            segmentId = it["segments"] ?: throw Exception("weatherFx missing segment id")
            val timeoutSeconds = it["timeoutSeconds"]
            // Seconds, defaulting to 1; a non-numeric value makes toFloat throw
            // NumberFormatException, which also aborts construction. getAaIdData turns 2.5 into a
            // 2500 ms wait.
            timeout = if (timeoutSeconds != null) timeoutSeconds.toFloat() else 1f
        } ?: throw Exception("weatherFx Missing account ID")
    }

    companion object {
        const val TAG = "WeatherFx"
        const val PPID = "ppid"
        const val ZCS = "zcs"
        const val NZCS = "nzcs"
        const val HZCS = "hzcs"
        const val WFXTG = "wfxtg"
        const val FPD = "fpd"
        const val WFX = "wfx"
        const val HLZIP = "hlzip"
        const val CXTG = "cxtg"
        const val VALUE_NL = "nl"

        val WEATHERFX_KVS =
            listOf(WFXTG, ZCS, HZCS, NZCS, FPD, CXTG, PPID, WFX, HLZIP)

        /**
         * Companion state, shared by every WeatherFx instance in the process and exposed read-only
         * through the Flow getters below.
         */
        internal val triggersState = MutableStateFlow<List<String>>(emptyList())
        internal val hashMParticleIdState = MutableStateFlow<String?>(null)
        internal val ppidState = MutableStateFlow<String?>(null)
        internal val aaIdState = MutableStateFlow<WeatherFxV2AaId?>(null)
        /**
         * Held by the event handlers, ensurePpidFetched and getAaIdData while they read or change
         * the fetch state; a kotlinx Mutex is not reentrant, so code holding it must not take it
         * again.
         */
        internal val ppidFetchMutex = Mutex()

        val triggers: Flow<List<String>>
            get() = triggersState

        val hashMParticleId: Flow<String?>
            get() = hashMParticleIdState

        val ppid: Flow<String?>
            get() = ppidState

        /**
         * Returns null unless WeatherFx is enabled and a ppId config exists; any exception from
         * construction or initialize is logged and also gives null.
         */
        suspend fun getInstance(
            heliosCoreService: HeliosCoreService,
            scope: CoroutineScope,
            logger: Logger,
            okHttpClientBuilder: OkHttpClient.Builder,
            retrier: NetworkRetrier,
            ppidCache: PpidCache = NoOpPpidCache
        ): WeatherFx? {
            val adConfigs = heliosCoreService.getAdConfigs()
            val weatherFxConfig = adConfigs?.weatherFx
            val ppIdConfig = adConfigs?.ppId
            return if (weatherFxConfig?.enabled == true && ppIdConfig != null) {
                try {
                    WeatherFx(
                        weatherFxConfig, ppIdConfig, scope, heliosCoreService, logger,
                        okHttpClientBuilder, retrier, ppidCache
                    ).apply { initialize() }
                } catch (e: Exception) {
                    val LL = LoggingMetaTags.ads
                    logger.e(TAG, LL) { "Error creating WeatherFx instance. $e" }
                    null
                }
            } else null
        }

        /**
         * Clears only the shared flows; per-instance fields such as deferredAaid and
         * lastFetchedMpId keep their values, and the mutex is not taken.
         */
        fun resetState() {
            ppidState.value = null
            triggersState.value = emptyList()
            hashMParticleIdState.value = null
            aaIdState.value = null
        }
    }

    /**
     * Reads compactTriggers under key and turns its printed form into a comma list: empty, or
     * printed text of two characters or fewer, gives an empty string; otherwise the first and last
     * characters are dropped and spaces removed, so [a, b] becomes a,b.
     */
    internal fun getCompactTriggers(triggers: Map<String, WeatherFxv2Trigger>?, key: String): String {
        val compactTriggersList = triggers?.get(key)?.compactTriggers
        val triggersString = if (compactTriggersList.isNullOrEmpty()) {
            ""
        } else {
            compactTriggersList.toString()
        }
        return if (triggersString.length > 2) {
            triggersString.substring(1, triggersString.lastIndex) //strip brackets
                .replace(" ", "") //strip spaces after comma
        } else String()
    }

    /**
     * Same conversion as getCompactTriggers, applied to the triggers field; a missing map, key or
     * field gives an empty string.
     */
    internal fun getTriggers(triggersMap: Map<String, WeatherFxv2Trigger>?, key: String) =
        triggersMap?.get(key)?.triggers?.let { list ->
            val triggersString = list.takeIf { it.isNotEmpty() }?.toString() ?: ""
            triggersString
                .takeIf { it.length > 2 }?.let {
                    it.substring(1, triggersString.lastIndex) //strip brackets
                        .replace(" ", "") //strip spaces after comma
                } ?: ""
        } ?: ""


    /**
     * Builds the lookup key in the form getXTriggerKeys produces, e.g. zcs, 30339 and US give
     * zcs:30339:4:US.
     */
    internal fun getCompactTriggers(triggers: Map<String, WeatherFxv2Trigger>?, prefix: String, postalCode: String, countryCode: String): String {
        return getCompactTriggers(triggers, "$prefix:$postalCode:4:$countryCode")
    }

    internal fun getTriggers(triggers: Map<String, WeatherFxv2Trigger>?, prefix: String, postalCode: String, countryCode: String): String {
        return getTriggers(triggers, "$prefix:$postalCode:4:$countryCode")
    }

    internal suspend fun getMpId(): String? {
        return heliosCoreService.getHeliosConfig().generalConfig.mpId
    }

    /**
     * True when the two placeIds differ; two null locations count as the same, while one null and
     * one with a placeId differ.
     */
    fun isContextualLocation(followMeLocation: HeliosConfig.Location?, activeLocation: HeliosConfig.Location?) =
        followMeLocation?.placeId != activeLocation?.placeId

    override fun initialize() {
        // Returns at once on repeat calls so the event collectors are registered only once.
        if (initialized) return
        initialized = true
        super.initialize()
        // Each event is cast to OnUserUpdate. A non-null email marks a login; a null email after a
        // login clears the cache, every shared id flow and the fetch bookkeeping, so the next
        // MPARTICLE_INIT fetches again.
        heliosCoreService.getEventFlowFor("ON_USER_UPDATE")
            .onEach { event ->
                val email = (event as HeliosEvent.OnUserUpdate).email
                if (email != null) {
                    wasLoggedIn = true
                } else {
                    ppidFetchMutex.withLock {
                        if (wasLoggedIn) {
                            ppidCache.clear()
                            ppidState.emit(null)
                            hashMParticleIdState.emit(null)
                            aaIdState.emit(null)
                            deferredAaid = null
                            deferredDataParams = null
                            lastFetch = -1
                            lastFetchedMpId = null
                            wasLoggedIn = false
                        }
                    }
                }
            }.launchIn(scope)

        // A new mpid drops the published ids and the request in flight and records the mpid;
        // shouldFetch carries that decision out so the fetch starts after the lock is released.
        heliosCoreService.getEventFlowFor("MPARTICLE_INIT")
            .onEach { event ->
                val mpid = (event as HeliosEvent.MParticleInit).mpid
                var shouldFetch = false
                ppidFetchMutex.withLock {
                    if (mpid != lastFetchedMpId) {
                        ppidState.emit(null)
                        aaIdState.emit(null)
                        deferredAaid = null
                        deferredDataParams = null
                        lastFetch = -1
                        lastFetchedMpId = mpid
                        shouldFetch = true
                    }
                }
                if (shouldFetch) {
                    ensurePpidFetched(mpid)
                }
            }.launchIn(scope)
    }

    fun ensurePpidFetched(knownMpId: String? = null) {
        // Returns without fetching when a ppid is already published; a result whose GAM id is null
        // leaves ppidState null, so a later call retries.
        if (ppidState.value != null) return
        scope.launch {
            // Reuses a request that is still running; a finished or missing one is replaced by a
            // new fetchPpid call, so concurrent callers share one request.
            val deferred = ppidFetchMutex.withLock {
                deferredAaid?.takeIf { it.isActive } ?: fetchPpid().also { deferredAaid = it }
            }
            // Awaited outside the lock so event handlers and getAaIdData are not held up during
            // the network call.
            val aaId = deferred.await()
            ppidFetchMutex.withLock {
                // Publishes only if no reset or newer request replaced deferredAaid while waiting;
                // otherwise the stale result is dropped.
                if (deferredAaid === deferred) {
                    aaIdState.value = aaId
                    ppidState.value = aaId.ids?.GAM
                }
            }
        }
    }

    override suspend fun fetch(): Deferred<Map<String, String>> {
        // The map is built in scope after waiting for ids as long as getAaIdData allows, so PPID
        // may fall back to ppidState or nl.
        return scope.async { buildWfxDataParams(aaId = getAaIdData()) }
    }

    fun fetchPpid(): Deferred<WeatherFxV2AaId> {
        // A failed fetch (logged and traced by fetchPpidOrNull) gives an empty id set.
        return scope.async { fetchPpidOrNull() ?: WeatherFxV2AaId(AaIds()) }
    }

    fun getDeferredAaid(): Deferred<WeatherFxV2AaId>? {
        return deferredAaid
    }

    /**
     * Does not take ppidFetchMutex; replacing the request makes a pending ensurePpidFetched drop
     * its result, since it publishes only for the request it started or reused.
     */
    fun setDeferredAaid(deferredAaid: Deferred<WeatherFxV2AaId>?) {
        this.deferredAaid = deferredAaid
    }

    fun getAaIdFlow(): Flow<WeatherFxV2AaId?> = aaIdState

    /**
     * Returns the published ids if any; otherwise waits for the request in flight for at most
     * timeout seconds, e.g. 1 gives 1000 ms. No request or a timeout gives null, and the awaited
     * result is not written to aaIdState here.
     */
    suspend fun getAaIdData(): WeatherFxV2AaId? {
        val ppidData = ppidFetchMutex.withLock { aaIdState.value }
        if (ppidData != null) return ppidData
        return withTimeoutOrNull((timeout * 1000).toLong()) {
            deferredAaid?.await()
        }
    }
}
