/*
 * Serves requested weather data as a flow by splitting the types three ways: types fetched over
 * the network and cached, SUN overlay types, and STATIC overlay types, then merging the overlays
 * onto the cached result. For the cached path, each set of effective params is hashed into a cache
 * key; every type's cache entry is observed and parsed, and missing or stale entries are refetched
 * at start and after every invalidation. Concurrent fetches for the same type and params hash
 * share one network call through a leader/follower map guarded by a mutex. Parsed objects are
 * memoized in a bounded LRU keyed by the exact JSON text. Changes to the global params restart the
 * pipelines with the new values.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.dal.core.cache.SimpleLruCache
import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.core.currentTimeMillis
import com.weather.b2c.mobile.dal.core.sha256Hex
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCache
import com.weather.b2c.mobile.flagshipdata.cache.WeatherCacheEntry
import com.weather.b2c.mobile.flagshipdata.internal.PlaceResolver
import com.weather.b2c.mobile.flagshipdata.internal.StaticFileSource
import com.weather.b2c.mobile.flagshipdata.internal.combineOverlays
import com.weather.b2c.mobile.flagshipdata.internal.overlaidWith
import com.weather.b2c.mobile.flagshipdata.internal.resolveSources
import com.weather.b2c.mobile.flagshipdata.internal.staticOverlayFlow
import com.weather.b2c.mobile.flagshipdata.internal.sunOverlayFlow
import com.weather.b2c.mobile.flagshipdata.internal.withSunOnlyUnserved
import com.weather.b2c.mobile.flagshipdata.repository.RequestTimeoutException
import com.weather.b2c.mobile.flagshipdata.repository.WeatherRepository
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Cache-backed [Weather] implementation.
 *
 * Requested data types are partitioned by their resolved [WeatherSource]: legacy types are
 * fetched through the [repository] and stored in the [cache]; SUN- and STATIC-routed types
 * come from overlays that are combined with the legacy result.
 *
 * @property cacheConfig Cache tuning — see [WeatherCacheConfig] for details.
 * @property networkStateReader Reports whether the network is currently reachable.
 *   Network fetches wait until it is online.
 * @property requestTimeoutMillis Default duration (in milliseconds) for a single per-type network fetch.
 *   When a fetch takes longer, a [WeatherFieldError.Timeout] is recorded for that type.
 *   Null disables the client-side timeout.
 * @property requestTimeoutMillisOverrides Per-data-type timeout overrides (in milliseconds).
 *   Defaults to an empty map (no per-type customization).
 * @property deviceDateTime Injectable clock used to stamp the device date-time onto
 *   the params of every wire call. Defaults to the system clock at call time.
 * @property cpuContext Coroutine context for deserialization and flow work.
 *   Defaults to [Dispatchers.Default].
 */
class CachedWeather(
    private val repository: WeatherRepository,
    internal val cache: WeatherCache,
    private val cacheConfig: WeatherCacheConfig,
    private val json: Json,
    private val networkStateReader: NetworkStateReader,
    internal val logger: Logger = Logger.Null,
    /**
     * Per-endpoint gating rules for required request parameters.
     * Override to relax or extend without editing SDK source.
     */
    private val paramGateConfig: WeatherParamGateConfig = WeatherParamGateConfig(),
    private val requestTimeoutMillis: Long? = null,
    private val requestTimeoutMillisOverrides: Map<WeatherDataType, Long> = emptyMap(),
    /**
     * Time source for cache timestamps and TTLs.
     */
    internal val clock: () -> Long = { currentTimeMillis() },
    /**
     * Optional [com.weather.weatherkit.Weather] instance backing [WeatherSource.SUN] routing.
     * Also passed to [PlaceResolver] when non-null.
     */
    internal val sunWeather: com.weather.weatherkit.Weather? = null,
    /**
     * Supplies the current device date-time, added to every per-type wire call's
     * params when they don't already carry one.
     */
    private val deviceDateTime: () -> LocalDateTime = {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    },
    /**
     * Active NWS-alert color palette ([NWSAlertColorConfig]).
     */
    internal val nwsAlertColorConfig: NWSAlertColorConfig = NWSAlertColorConfig.default(),
    /**
     * Active [RoutinesCopyConfig] for the Routines card; null by default.
     */
    internal val routinesCopyConfig: RoutinesCopyConfig? = null,
    /**
     * Pollen observation config; null by default.
     */
    internal val pollenObsConfig: PollenObsConfig? = null,
    /**
     * Precip chart layer toggles ([PrecipChartConfig]); null by default.
     */
    internal val precipChartConfig: PrecipChartConfig? = null,
    /**
     * Skin-health feature flag; null by default.
     */
    internal val skinHealthConfig: SkinHealthConfig? = null,
    /**
     * Health-risk-level feature flag; null by default.
     */
    internal val healthRiskLevelConfig: HealthRiskLevelConfig? = null,
    /**
     * Probabilistic snowfall feature flag; null by default.
     */
    internal val probabilisticSnowfallConfig: ProbabilisticSnowfallConfig? = null,
    /**
     * Static content source. When non-null, `fetch()` routes [WeatherSource.STATIC]
     * types through it; when null, no types are treated as static.
     */
    internal val staticFileSource: StaticFileSource? = null,
    internal val cpuContext: CoroutineContext = Dispatchers.Default,
) : Weather {

    /**
     * Default per-type fetch timeout (null = no limit).
     */
    private val requestTimeout: Duration? = requestTimeoutMillis?.milliseconds

    /**
     * Timeout overrides per data type.
     */
    private val requestTimeoutOverrides: Map<WeatherDataType, Duration> =
        requestTimeoutMillisOverrides.mapValues { it.value.milliseconds }

    /**
     * Only non-null when [sunWeather] is non-null.
     */
    internal val placeResolver: PlaceResolver? = sunWeather?.let { PlaceResolver(it) }

    /**
     * In-memory [WeatherParams] state.
     *
     * Updated by [updateGlobalParams].
     * Collected by [fetch] to reactively re-query the cache when params change.
     */
    private val _globalParams = MutableStateFlow(WeatherParams())
    // Read-only view of the current params, so callers can only change them through
    // updateGlobalParams.
    override val globalParams: StateFlow<WeatherParams> = _globalParams.asStateFlow()

    /**
     * Bumps whenever the cache is invalidated via [invalidate].
     */
    internal val invalidationTick = MutableStateFlow(0L)

    /**
     * Single-flight tracking for concurrent per-type requests.
     *
     * Collectors of identical (serverName, paramsHash) pairs share one
     * in-flight [CompletableDeferred]: the first collector becomes the
     * **leader** (does the network fetch + cache write), and every concurrent
     * collector on the same pair becomes a **follower** awaiting the leader's deferred.
     */
    private val inFlightMutex = Mutex()
    // Guarded by inFlightMutex. Each key is (serverName, paramsHash). The leader removes its entry
    // in its finally block, and only while the entry still holds its own deferred.
    private val inFlight =
        mutableMapOf<Pair<String, String>, CompletableDeferred<Unit>>()

    // ── Deserialized object cache ──
    // Keyed on data type, params hash and exact JSON string content, so new JSON content
    // never hits a stale parsed object.
    internal data class ParsedViewDataKey(val type: WeatherDataType, val paramsHash: String, val json: String)
    // Bounded at PARSED_CACHE_MAX_ENTRIES, with least-recently-used eviction. Each key holds the
    // full JSON text, so memory grows with both the entry count and the payload size. All reads
    // and writes go through parsedCacheMutex.
    private val parsedObjectCache = SimpleLruCache<ParsedViewDataKey, Any>(PARSED_CACHE_MAX_ENTRIES)
    private val parsedCacheMutex = Mutex()

    companion object {
        private const val PARSED_CACHE_MAX_ENTRIES = 100

        // The result does not depend on map order because keys are sorted before joining. For
        // example, {b=2, a=1} and {a=1, b=2} both hash "a=1&b=2". An empty map returns the literal
        // "empty" instead of a digest.
        internal fun computeParamsHash(params: Map<String, String>): String =
            if (params.isEmpty()) "empty"
            else sha256Hex(params.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" })
    }

    /**
     * Retrieve all requested weather data as a flow of [WeatherDataModel].
     *
     * @param dataTypes Data types to fetch.
     * @param timeoutMillis Per-call timeout override in milliseconds.
     *   Null uses the configured timeouts.
     * @param overrides Receives the current [globalParams] state and returns the params
     *   used for this call's requests.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun fetch(
        dataTypes: List<WeatherDataType>,
        timeoutMillis: Long?,
        sources: Map<WeatherDataType, WeatherSource>,
        callMode: com.weather.weatherkit.Weather.CallMode?,
        cache: com.weather.weatherkit.Weather.CachePolicy,
        freshness: com.weather.weatherkit.Weather.SunFreshness,
        overrides: (WeatherParams) -> WeatherParams,
    ): Flow<WeatherDataModel> {
        // Resolve routing per [WeatherDataType].
        val routed = resolveSources(
            sources,
            sunWeather,
            logger,
            routinesCopyConfig,
            pollenObsConfig,
            precipChartConfig,
            skinHealthConfig,
            healthRiskLevelConfig,
            probabilisticSnowfallConfig,
        )
        // Holds the requested types that resolveSources routed to SUN. These are served only by
        // the sun overlay.
        val sunOnly =
            dataTypes
                .filter { routed[it] == WeatherSource.SUN }
                .toSet()
        // STATIC routing is honoured only when a staticFileSource exists. Without one,
        // STATIC-routed types fall through to legacyTypes, unless they are in SUN_ONLY_TYPES.
        val staticOnly =
            if (staticFileSource == null) {
                emptySet()
            } else {
                dataTypes
                    .filter { routed[it] == WeatherSource.STATIC }
                    .toSet()
            }
        // Sun-only types that are not routed to sun have no legacy route; they are
        // filled with empty values in the result instead of being fetched.
        val nullFillTypes =
            dataTypes
                .filter { it in SUN_ONLY_TYPES && it !in sunOnly }
                .toSet()
        // Holds everything left after removing the overlay types and all SUN_ONLY_TYPES. For
        // example, with [A legacy, B routed SUN, C in SUN_ONLY_TYPES not routed SUN], sunOnly is
        // {B}, nullFillTypes is {C} and legacyTypes is [A].
        val legacyTypes =
            dataTypes.filter { type ->
                type !in sunOnly &&
                    type !in staticOnly &&
                    type !in SUN_ONLY_TYPES
            }
        // The full requested set is passed to toDataModel so the model covers every requested
        // type, including those the overlays provide.
        val requested = dataTypes.toSet()
        val perCallTimeout = timeoutMillis?.milliseconds

        // Emits only when the effective legacy params actually change, because of
        // distinctUntilChanged. flatMapLatest then cancels the previous fetchOnce collection,
        // including its in-flight network launches, before starting one for the new params.
        val legacy = _globalParams
            .map { overrides(it).copy(dataTypes = legacyTypes) }
            .distinctUntilChanged()
            .flatMapLatest { params -> fetchOnce(params, perCallTimeout) }
            .map { result -> result.toWeatherDataModel(requested).withSunOnlyUnserved(nullFillTypes) }
            .flowOn(cpuContext)
        // Fast path when nothing is routed to an overlay: the legacy flow is returned without any
        // combine step.
        if (sunOnly.isEmpty() && staticOnly.isEmpty()) {
            return legacy
        }

        val staticOverlay =
            if (staticFileSource != null && staticOnly.isNotEmpty()) {
                // Applies the same params mapping and dedup as the legacy flow, but without
                // replacing dataTypes. The overlay therefore reacts to the same global params
                // changes.
                _globalParams
                    .map { overrides(it) }
                    .distinctUntilChanged()
                    .flatMapLatest { params ->
                        staticOverlayFlow(
                            staticOnly,
                            params,
                            staticFileSource,
                            cache == com.weather.weatherkit.Weather.CachePolicy.Skip,
                        )
                    }
            } else {
                null
            }
        val sunOverlay =
            if (sunOnly.isEmpty()) {
                null
            } else {
                _globalParams
                    .map { overrides(it) }
                    .distinctUntilChanged()
                    .flatMapLatest { params ->
                        sunOverlayFlow(
                            sunTypes = sunOnly,
                            params = params,
                            sunWeather = requireNotNull(sunWeather),
                            callMode = callMode,
                            cache = cache,
                            freshness = freshness,
                            nwsAlertColorConfig = nwsAlertColorConfig,
                            cpuContext = cpuContext,
                            placeResolver = requireNotNull(placeResolver),
                            routinesCopyConfig = routinesCopyConfig,
                            pollenObsConfig = pollenObsConfig,
                            precipChartConfig = precipChartConfig,
                            skinHealthConfig = skinHealthConfig,
                            healthRiskLevelConfig = healthRiskLevelConfig,
                            probabilisticSnowfallConfig = probabilisticSnowfallConfig,
                        )
                    }
            }
        // This point is reached only when sunOnly or staticOnly is non-empty. staticOnly is
        // non-empty only when a staticFileSource exists, so at least one overlay flow is passed
        // in.
        val overlay = requireNotNull(combineOverlays(sunOverlay, staticOverlay))
        // combine waits until both the legacy flow and the overlay have emitted once. After that,
        // each new emission from either side produces a freshly merged model, and identical
        // consecutive results are dropped.
        return combine(legacy, overlay) { base, extra -> base.overlaidWith(extra) }
            .distinctUntilChanged()
            .flowOn(cpuContext)
    }

    // Builds the legacy result for one params value. It watches the cache for each type and runs a
    // background refresh loop that writes to the cache, which in turn re-emits through the
    // observers.
    internal fun fetchOnce(params: WeatherParams, perCallTimeout: Duration?): Flow<WeatherViewDataResult> {
        val paramMap = params.toParamMap()
        // The hash is computed before the device date-time is added in fetchAndStoreOne. This
        // keeps the cache key and in-flight key stable across calls made at different times.
        val paramsHash = computeParamsHash(paramMap)
        val dataTypes = params.dataTypes
        // Returns early because combine over an empty list of per-type flows would have nothing to
        // wait on.
        if (dataTypes.isEmpty()) {
            logger.debug("dal", META_TAGS) { "fetch(cached) — empty dataTypes, returning empty result" }
            return flowOf(WeatherViewDataResult())
        }
        val serverNames = dataTypes.map { it.serverName }
        logger.debug("dal", META_TAGS) { "fetch(cached) starting: $serverNames, hash=$paramsHash" }
        // Per-collection error map keyed by type, so a later error for the same type replaces the
        // earlier one. It is combined into every emitted result.
        val errorsFlow = MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>(emptyMap())
        val networkFetchedTypes = MutableStateFlow<Set<WeatherDataType>>(emptySet())
        // Emits (type, parsed value or null) each time the cache entry changes. A missing entry
        // and a failed parse both yield null for that type.
        val perTypeFlows = dataTypes.map { type ->
            cache.observe(type.serverName, paramsHash)
                .map { entry -> type to entry?.let { parseWithCache(type, paramsHash, it) } }
                .flowOn(cpuContext)
        }
        return channelFlow {
            // Fetch missing or stale entries on start and after every invalidation.
            launch {
                // A StateFlow delivers its current value on subscription, so this loop runs once
                // at start and then again after each invalidate() bump. Because each pass awaits
                // fetchAndStore, ticks that arrive meanwhile are conflated into one later pass.
                invalidationTick.collect {
                    // An entry counts as stale once freshUntil is at or before now. For example,
                    // freshUntil 1000 with clock() at 1000 is refetched. Only those types go to
                    // the network.
                    val staleTypes = dataTypes.filter { type ->
                        val entry = cache.observe(type.serverName, paramsHash).first()
                        entry == null || entry.freshUntilMillis <= clock()
                    }
                    fetchAndStore(staleTypes, paramMap, paramsHash, errorsFlow, networkFetchedTypes, perCallTimeout)
                }
            }
            // Emits only after every per-type flow and errorsFlow have each emitted at least once.
            // After that, any cache or error change sends a rebuilt result.
            combine(combine(perTypeFlows) { it.toMap() }, errorsFlow) { viewData, fieldErrors ->
                viewData.entries.fold(WeatherViewDataResult(errors = fieldErrors)) { result, (type, value) ->
                    WeatherViewDataSerializer.applyToResult(result, type, value)
                }
            }.collect { send(it) }
        }.flowOn(cpuContext)
    }

    // Fans out one coroutine per stale type. coroutineScope does not return until every one of
    // them has finished.
    internal suspend fun fetchAndStore(
        types: List<WeatherDataType>,
        paramMap: Map<String, String>,
        paramsHash: String,
        errorsFlow: MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>,
        networkFetchedTypes: MutableStateFlow<Set<WeatherDataType>>,
        perCallTimeout: Duration?,
    ) {
        // Returns before the online wait, so a pass where everything is fresh never blocks on
        // connectivity.
        if (types.isEmpty()) {
            logger.debug("dal", META_TAGS) { "no network fetches needed — all fresh from cache" }
            return
        }
        networkStateReader.awaitOnlineState()
        logger.debug("dal", META_TAGS) { "fetching from network: ${types.map { it.serverName }}" }
        coroutineScope {
            types.forEach { type ->
                launch {
                    fetchAndStoreOne(type, paramMap, paramsHash, errorsFlow, networkFetchedTypes, perCallTimeout)
                }
            }
        }
    }

    internal suspend fun fetchAndStoreOne(
        type: WeatherDataType,
        paramMap: Map<String, String>,
        paramsHash: String,
        errorsFlow: MutableStateFlow<Map<WeatherDataType, WeatherFieldError>>,
        networkFetchedTypes: MutableStateFlow<Set<WeatherDataType>>,
        perCallTimeout: Duration?,
    ) {
        // The timeout is resolved once per call and applies to the leader's fetch and to a
        // follower's wait alike.
        val timeout = resolveRequestTimeout(perCallTimeout, type, requestTimeoutOverrides, requestTimeout)
        val key = type.serverName to paramsHash
        // The loop only repeats when a follower sees its leader cancelled. Every other outcome
        // returns.
        while (true) {
            // The first caller for a key leads the fetch; concurrent callers await its deferred.
            val (deferred, isLeader) = inFlightMutex.withLock {
                val existing = inFlight[key]
                // A completed deferred is not reused even if the leader's finally has not removed
                // it yet. The caller instead installs a fresh deferred and becomes the new leader.
                if (existing != null && existing.isActive) {
                    existing to false
                } else {
                    val created = CompletableDeferred<Unit>()
                    inFlight[key] = created
                    created to true
                }
            }
            if (isLeader) {
                try {
                    // The gate and the device date-time apply only to the wire call. The cache
                    // entry is still stored under the ungated paramsHash.
                    val gatedParams = paramGateConfig.apply(
                        type,
                        paramMap.withCurrentDeviceDateTimeIfAbsent(deviceDateTime),
                        logger,
                    )
                    val rawJson =
                        if (timeout != null) {
                            withTimeout(timeout) { repository.fetchRawJson(type.serverName, gatedParams) }
                        } else {
                            repository.fetchRawJson(type.serverName, gatedParams)
                        }
                    val now = clock()
                    val freshTtl = cacheConfig.freshTtlFor(type)
                    val staleTtl = cacheConfig.staleTtlFor(type)
                    // Stores the fetch time and two absolute deadlines. For example, with now =
                    // 10_000 and a fresh TTL of 5 minutes, freshUntil is 310_000. Writing here is
                    // what makes the cache observers in fetchOnce emit the new data.
                    cache.put(
                        type.serverName,
                        paramsHash,
                        rawJson,
                        now,
                        now + freshTtl.inWholeMilliseconds,
                        now + staleTtl.inWholeMilliseconds,
                    )
                    logger.debug("dal", META_TAGS) { "cached ${type.serverName} — fresh=$freshTtl, stale=$staleTtl" }
                    networkFetchedTypes.update { it + type }
                    errorsFlow.update { it - type }
                    // Completing the deferred releases every follower waiting on this key.
                    deferred.complete(Unit)
                } catch (e: TimeoutCancellationException) {
                    // Reports 0 ms if no timeout was configured. In practice only withTimeout
                    // throws this exception here.
                    val afterMs = timeout?.inWholeMilliseconds ?: 0L
                    logger.warn("dal", META_TAGS) { "network fetch timed out after ${afterMs}ms: ${type.serverName}" }
                    errorsFlow.update { it + (type to WeatherFieldError.Timeout(afterMs)) }
                    // Followers receive the leader's timeout in this form and record the same
                    // afterMillis without retrying.
                    deferred.completeExceptionally(RequestTimeoutException(afterMs))
                } catch (e: CancellationException) {
                    // Lets followers re-elect a new leader instead of failing.
                    deferred.completeExceptionally(LeaderCancelledException(e))
                    // The exception is rethrown so the collector's cancellation, for example from
                    // flatMapLatest switching params, still propagates.
                    throw e
                } catch (e: Exception) {
                    logger.error("dal", META_TAGS, e) { "network fetch failed: ${type.serverName}" }
                    errorsFlow.update { it + (type to WeatherFieldError.Failed(e.message ?: "Unknown error")) }
                    // Followers rethrow this from await and record it as Failed without retrying.
                    deferred.completeExceptionally(e)
                } finally {
                    inFlightMutex.withLock {
                        // The identity check keeps this leader from removing a newer leader's
                        // deferred that replaced it under the same key.
                        if (inFlight[key] === deferred) {
                            inFlight.remove(key)
                        }
                    }
                }
                return
            }
            // Follower path: waits for the leader's outcome instead of calling the network.
            try {
                if (timeout != null) {
                    // The follower's timer starts when it begins waiting, not when the leader
                    // started. For example, with a 5000 ms timeout and a follower that joins 3000
                    // ms into the leader's fetch, the follower can succeed, or it can time out
                    // while the leader is still running.
                    withTimeout(timeout) { deferred.await() }
                } else {
                    deferred.await()
                }
                networkFetchedTypes.update { it + type }
                errorsFlow.update { it - type }
                return
            } catch (e: TimeoutCancellationException) {
                val afterMs = timeout?.inWholeMilliseconds ?: 0L
                logger.warn("dal", META_TAGS) { "network fetch timed out after ${afterMs}ms: ${type.serverName}" }
                errorsFlow.update { it + (type to WeatherFieldError.Timeout(afterMs)) }
                return
            } catch (e: RequestTimeoutException) {
                errorsFlow.update { it + (type to WeatherFieldError.Timeout(e.afterMillis)) }
                return
            } catch (e: LeaderCancelledException) {
                logger.debug("dal", META_TAGS) { "in-flight leader cancelled — re-electing: ${type.serverName}" }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errorsFlow.update { it + (type to WeatherFieldError.Failed(e.message ?: "Unknown error")) }
                return
            }
        }
    }

    // Returns the memoized object when the exact same JSON was already parsed for this type and
    // params hash. Otherwise it deserializes on the current context and stores the result.
    internal suspend fun parseWithCache(type: WeatherDataType, paramsHash: String, entry: WeatherCacheEntry): Any? {
        val key = ParsedViewDataKey(type, paramsHash, entry.json)
        // Only the lookup holds the mutex. Parsing happens outside it, so two concurrent misses
        // may both parse, and the later put simply overwrites the earlier one.
        parsedCacheMutex.withLock { parsedObjectCache.get(key) }?.let {
            logger.debug("dal", META_TAGS) { "parsed cache hit: ${type.serverName}" }
            return it
        }
        return try {
            val parsed = WeatherViewDataSerializer.deserialize(json, type, entry.json)
            parsedCacheMutex.withLock { parsedObjectCache.put(key, parsed) }
            parsed
        } catch (e: Exception) {
            logger.warn("dal", META_TAGS) { "JSON parse failed: ${type.serverName} — ${e.message}" }
            null
        }
    }

    /**
     * Invalidate all cached weather data.
     *
     * Marks cached entries for refresh, bumps [invalidationTick] and invalidates
     * [sunWeather] when it is wired.
     */
    override suspend fun invalidate() {
        logger.debug("dal", META_TAGS) { "invalidate() — marking all cached entries for refresh" }
        // Runs before the tick bump so the staleness check triggered by the bump reads the cache
        // after invalidation.
        cache.invalidate()
        // Each open fetchOnce collection re-runs its stale check and refetch for its own types and
        // params.
        invalidationTick.update { it + 1 }
        sunWeather?.invalidate()
    }

    /**
     * Atomically update the global params applied by default to fetch() calls.
     *
     * ## Example
     * ```kotlin
     * cachedWeather.updateGlobalParams { it.copy(units = imperial()) }
     * ```
     */
    override fun updateGlobalParams(update: (WeatherParams) -> WeatherParams) =
        _globalParams.update(update)
}

/**
 * Completes an in-flight fetch whose leader was cancelled, so a waiting follower elects a new
 * leader instead of failing.
 */
internal class LeaderCancelledException(cause: CancellationException) :
    Exception("in-flight leader cancelled", cause)
