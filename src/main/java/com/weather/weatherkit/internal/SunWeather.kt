package com.weather.weatherkit.internal

import com.weather.b2c.mobile.dal.core.LatLng
import com.weather.b2c.mobile.dal.core.cache.SimpleLruCache
import com.weather.b2c.mobile.dal.core.net.NetworkStateReader
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.CacheConfig
import com.weather.weatherkit.DataSource
import com.weather.weatherkit.Product
import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.Request
import com.weather.weatherkit.ResponseMetadata
import com.weather.weatherkit.SunDataMapper
import com.weather.weatherkit.SunResponseSerializer
import com.weather.weatherkit.Weather
import com.weather.weatherkit.WeatherData
import com.weather.weatherkit.WeatherError
import com.weather.weatherkit.WeatherResult
import com.weather.weatherkit.net.CacheControlDirectives
import com.weather.weatherkit.net.computeParamsHash
import com.weather.weatherkit.net.productSetKeyFor
import com.weather.weatherkit.net.sunProductOrder
import com.weather.weatherkit.persistence.WeatherPersistence
import com.weather.weatherkit.repository.SunAtomicFetchResult
import com.weather.weatherkit.repository.SunNetworkException
import com.weather.weatherkit.repository.SunRepository
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class SunWeather(
    internal val repository: SunRepository,
    internal val persistence: WeatherPersistence,
    internal val cacheConfig: CacheConfig,
    private val networkStateReader: NetworkStateReader,
    internal val config: Weather.Config,
    internal val logger: Logger = Logger.Null,
    internal val clock: () -> Long = { System.currentTimeMillis() },
    private val cpuContext: CoroutineContext = Dispatchers.Default,
    internal val refreshScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
) : Weather {
    /** Monotonic counter bumped by [invalidate] so every open Flow re-runs. */
    internal val invalidationTick = MutableStateFlow(0L)

    /**
     * Per-(productSet, paramsHash, callMode) coalescing map. When multiple collectors
     * request the same key, only the first call hits the network; the rest await the
     * same [CompletableDeferred].
     */
    private val inFlightMutex = Mutex()
    // callMode is part of the key, so an Aggregate fetch and an Atomic fetch for the same params
    // never coalesce, even though both write the same persistence entry.
    private val inFlight = mutableMapOf<Triple<String, String, Weather.CallMode>, CompletableDeferred<FetchWeatherResult>>()

    /**
     * Key of the in-memory cache of parsed [WeatherData] objects. On a hit,
     * the emit path skips JSON deserialization entirely.
     *
     * Keying on [json] lets the cache miss implicitly when the server
     * returns new content for the same params; old entries are evicted by LRU.
     */
    internal data class ParsedKey(
        val productSetKey: String,
        val paramsHash: String,
        val json: String,
    )

    // Bounded at PARSED_CACHE_MAX_ENTRIES. Since json is part of the key, older bodies for the
    // same params are left to LRU eviction.
    private val parsedObjectCache = SimpleLruCache<ParsedKey, WeatherData>(PARSED_CACHE_MAX_ENTRIES)
    private val parsedCacheMutex = Mutex()

    /**
     * Builds a [WeatherData] emit for the flow pipeline from persistence-
     * level data plus the most recent network-fetch outcome.
     *
     * No usable entry (missing, or past its stale bound): return
     * [errorWeatherResultFor] if the last fetch failed, otherwise
     * [loadingWeatherResultFor].
     *
     * Usable entry: parse the body (or reuse the parsed object from the
     * in-memory cache) and stamp [WeatherData.metadata] with the source
     * and cache age via [WeatherData.copy].
     */
    internal suspend fun buildEmission(
        productSetKey: String,
        paramsHash: String,
        entry: WeatherPersistence.Entry?,
        lastNetworkError: WeatherError?,
        lastFetchStoredAtMillis: Long?,
        products: Set<Product>,
        freshness: Weather.SunFreshness,
    ): WeatherData {
        val now = clock()
        // Equality counts as expired: an entry whose staleUntil equals now is treated like a
        // missing one, so the caller sees loading or the last fetch error, never stale data.
        if (entry == null || entry.staleUntilMillis <= now) {
            // No usable entry yet — initial loading state or a
            // top-level fetch failure.
            return if (lastNetworkError != null) {
                errorWeatherResultFor(products, lastNetworkError)
            } else {
                loadingWeatherResultFor(products)
            }
        }
        val key = ParsedKey(productSetKey, paramsHash, entry.json)
        // The lock covers only get and put. Parsing runs outside it, so two concurrent misses may
        // both parse the body and the later put wins.
        val cached = parsedCacheMutex.withLock { parsedObjectCache.get(key) }
        var base = cached
        if (base == null) {
            val parsed = parseFresh(entry.json, products)
            if (parsed != null) {
                parsedCacheMutex.withLock { parsedObjectCache.put(key, parsed) }
                base = parsed
            }
        }
        val source =
            when {
                // This check runs before the forceRefresh and freshness checks, so an entry
                // written by this collector's own last fetch reports NETWORK even if its window is
                // already short. Matching is by exact storedAtMillis, which fetchAndStoreOne
                // returns as the same clock sample it persisted.
                lastFetchStoredAtMillis != null && entry.storedAtMillis == lastFetchStoredAtMillis ->
                    DataSource.NETWORK
                // An invalidated entry counts as STALE even while its freshUntil is still in the
                // future.
                entry.forceRefresh -> DataSource.STALE
                entry.freshUntilMillis > now -> DataSource.CACHE
                else -> DataSource.STALE
            }
        // A stale entry (forced refresh, or freshUntil already elapsed) must
        // not surface when the caller asked for RequireFresh.
        if (source == DataSource.STALE &&
            freshness == Weather.SunFreshness.RequireFresh
        ) {
            return if (lastNetworkError != null) {
                errorWeatherResultFor(products, lastNetworkError)
            } else {
                loadingWeatherResultFor(products)
            }
        }
        // MEMORY indicates the LRU cache short-circuited JSON parsing.
        val resolvedSource = when {
            // MEMORY replaces only CACHE; a hit on a NETWORK or STALE entry keeps that source, so
            // callers can still tell a fresh network write or stale data apart.
            cached == null -> source
            source == DataSource.CACHE -> DataSource.MEMORY
            else -> source
        }
        // Clamped at zero so a storedAt ahead of the clock never yields a negative age. Example:
        // now 10_000 and storedAt 7_500 give 2.5s.
        val cacheAge = (now - entry.storedAtMillis).coerceAtLeast(0L).toDuration(DurationUnit.MILLISECONDS)
        // A body that fails to parse is never put in the LRU, so each emission retries the parse.
        // Its error result still carries the entry's metadata.
        return (
            base
                ?: errorWeatherResultFor(
                    products,
                    WeatherError.Decode("failed to parse cached response"),
                )
        ).copy(
            metadata =
                ResponseMetadata(
                    resolvedSource,
                    cacheAge,
                    entry.storedAtMillis,
                ),
        )
    }

    /** Outcome of one fetch, shared by every coalesced caller. */
    internal data class FetchWeatherResult(
        val error: WeatherError?,
        val storedAtMillis: Long?,
    )

    /**
     * One product's atomic-fan-out outcome. Exactly one of
     * [success] / [failure] is non-null. [product] rides along so the
     * merge can identify the entry.
     */
    internal data class AtomicOutcome(
        val product: Product,
        val success: SunAtomicFetchResult?,
        val failure: WeatherError?,
    )

    /**
     * Collapses concurrent collectors for the same `(productSet, paramsHash,
     * callMode)` to a single network round trip.
     *
     * The first caller to claim the key runs the fetch, stores the entry, and
     * completes the [CompletableDeferred]; concurrent callers await it. After
     * completion the leader removes the entry under the [inFlightMutex] so the
     * next collector starts fresh. If the leader is cancelled, the deferred
     * fails with [LeaderCancelledException] and the waiting callers re-elect.
     */
    internal suspend fun fetchAndStoreOne(
        productSetKey: String,
        paramsHash: String,
        request: Request,
        products: Set<Product>,
        callMode: Weather.CallMode,
    ): FetchWeatherResult {
        val key = Triple(productSetKey, paramsHash, callMode)
        while (true) {
            // Election under `inFlightMutex`: whoever finds no active
            // deferred registers a fresh one and becomes the leader;
            // everyone else waits on the existing one.
            val (deferred, isLeader) =
                inFlightMutex.withLock {
                    val existing = inFlight[key]
                    // A deferred that is already complete but not yet removed is not reused; the
                    // caller becomes a new leader instead of returning an old result.
                    if (existing != null && existing.isActive) {
                        existing to false
                    } else {
                        CompletableDeferred<FetchWeatherResult>().also { inFlight[key] = it } to true
                    }
                }

            if (!isLeader) {
                try {
                    return deferred.await()
                } catch (e: LeaderCancelledException) {
                    // Leader was cancelled but we're still running: re-elect.
                    logger.debug("weather", META_TAGS) { "in-flight leader cancelled \u2014 re-electing for $productSetKey" }
                    continue
                }
            }
            try {
                // Wait until the device is online before fetching.
                networkStateReader.awaitOnlineState()

                // Sampled once. It is used as storedAt, as the base of the fresh/stale window and
                // as the returned storedAtMillis, so buildEmission can match the stored entry
                // exactly.
                val now = clock()
                val (body, freshUntilMillis, staleUntilMillis) =
                    when (callMode) {
                        // Both modes produce one body stored under the same key.
                        Weather.CallMode.Aggregate -> {
                            val result =
                                repository.fetchAggregate(
                                    request,
                                    config.environment,
                                    config.apiKey,
                                    products,
                                )
                            freshStaleWindowFor(result.cacheControl, now).let {
                                Triple(result.rawBody, it.first, it.second)
                            }
                        }
                        Weather.CallMode.Atomic ->
                            fetchAtomicMerged(request, products, now)
                    }

                persistence.put(
                    productSetKey = productSetKey,
                    paramsHash = paramsHash,
                    json = body,
                    storedAtMillis = now,
                    freshUntilMillis = freshUntilMillis,
                    staleUntilMillis = staleUntilMillis,
                )
                logger.debug("weather", META_TAGS) {
                    "cached $productSetKey \u2014 freshUntil=$freshUntilMillis staleUntil=$staleUntilMillis"
                }
                // The deferred completes only after persistence.put, so followers that wake up
                // find the new entry already stored.
                deferred.complete(FetchWeatherResult(null, now))
            } catch (e: CancellationException) {
                // Wake the followers awaiting this deferred so they re-elect.
                deferred.completeExceptionally(LeaderCancelledException(e))
                // Rethrown after the followers are woken, so the leader's own cancellation still
                // propagates.
                throw e
            } catch (e: SunNetworkException) {
                logger.warn("weather", META_TAGS) { "network fetch failed: HTTP ${e.code} ${e.message}" }
                deferred.complete(FetchWeatherResult(WeatherError.Http(e.code, e.message), null))
            } catch (e: Exception) {
                logger.warn("weather", META_TAGS) { "network fetch failed: ${e.message}" }
                // Must stay after the CancellationException clause, or cancellation would be
                // swallowed and reported as Offline. Any other failure, including one that
                // surfaces as a plain exception, maps to Offline.
                deferred.complete(FetchWeatherResult(WeatherError.Offline, null))
            } finally {
                // Remove the entry only if it is still the deferred this call resolved.
                inFlightMutex.withLock {
                    // Identity check, so a deferred registered by a newer leader after a
                    // re-election is not removed.
                    if (inFlight[key] === deferred) {
                        inFlight.remove(key)
                    }
                }
            }
            // The leader returns the result it completed.
            return deferred.await()
        }
    }

    /**
     * Atomic fan-out: fetches each product in [products] separately and
     * merges the results into one monolithic body in canonical product order,
     * so parsing and persisting happen once per refresh.
     *
     * If any product fails, the whole merge fails with the first failed
     * product's error; a partial merge is never stored.
     *
     * The merged window takes the latest `freshUntilMillis` and the earliest
     * `staleUntilMillis` across the products' `CacheControlDirectives`.
     */
    private suspend fun fetchAtomicMerged(
        request: Request,
        products: Set<Product>,
        now: Long,
    ): Triple<String, Long, Long> =
        coroutineScope {
            // The UTC calendar date of now, shared by every product's fetch.
            val today = kotlin.time.Instant.fromEpochMilliseconds(now).toLocalDateTime(TimeZone.UTC).date
            val outcomes =
                products
                    .map { product ->
                        async {
                            // Only SunNetworkException is turned into an outcome. Any other
                            // exception escapes coroutineScope, cancels the sibling fetches and
                            // fails the whole merge.
                            try {
                                AtomicOutcome(
                                    product = product,
                                    success =
                                        repository.fetchAtomic(
                                            product,
                                            request,
                                            config.environment,
                                            config.apiKey,
                                            today,
                                        ),
                                    failure = null,
                                )
                            } catch (e: SunNetworkException) {
                                AtomicOutcome(product, null, WeatherError.Http(e.code, e.message))
                            }
                        }
                    }.awaitAll()

            // Any failure aborts the whole merge; surface the first failed
            // product's error.
            val firstFailure = outcomes.firstNotNullOfOrNull { it.failure as? WeatherError.Http }
            if (firstFailure != null) {
                // Rethrown as SunNetworkException so fetchAndStoreOne records it as an Http error
                // and nothing is persisted.
                throw SunNetworkException(
                    code = firstFailure.code,
                    message = firstFailure.message,
                )
            }

            // Assemble the merged body in canonical key order so the cached
            // body is deterministic regardless of which request finished first.
            val byProduct = outcomes.associateBy { it.product }
            val merged =
                buildJsonObject {
                    for (product in products.sunProductOrder) {
                        val outcome = byProduct[product] ?: continue
                        val success = outcome.success ?: continue
                        put(success.shortName, createJson().parseToJsonElement(success.rawBody))
                    }
                }

            val windows =
                outcomes.map { outcome ->
                    val success = outcome.success ?: error("success branch handled above")
                    freshStaleWindowFor(
                        success.cacheControl,
                        now,
                        product = outcome.product,
                    )
                }
            // maxOf and minOf throw on an empty list; products is non-empty here because the
            // callers return early on an empty set. Example: A fresh now+60s, stale now+300s, and
            // B fresh now+120s, stale now+200s, give fresh now+120s and stale now+200s.
            val mergedFresh = windows.maxOf { it.first }
            val mergedStale = windows.minOf { it.second }

            Triple(merged.toString(), mergedFresh, mergedStale)
        }

    /**
     * Translates the wire-level `Cache-Control` directives plus the
     * configured `(minFreshTtl, maxStaleTtl)` bounds into the
     * absolute millisecond window `(freshUntil, staleUntil)` stored
     * alongside the cached body.
     *
     * `freshUntil = now + max(effectiveMinFreshTtl, maxAge ?: 0s)`, where
     * `no-store` counts as a zero max-age and `effectiveMinFreshTtl` is the
     * product's entry in [CacheConfig.minFreshTtlOverrides], falling back to
     * [CacheConfig.minFreshTtl].
     *
     * `staleUntil = min(freshUntil + (staleWhileRevalidate ?: maxStaleTtl), now + maxStaleTtl)`.
     */
    internal fun freshStaleWindowFor(
        cacheControl: CacheControlDirectives,
        now: Long,
        product: Product? = null,
    ): Pair<Long, Long> {
        val maxAge: Duration? =
            when {
                // no-store only zeroes max-age. The configured minimum fresh TTL still applies, so
                // such a body is still cached for at least that long.
                cacheControl.noStore -> Duration.ZERO
                else -> cacheControl.maxAgeSeconds?.toDuration(DurationUnit.SECONDS)
            }
        val swr = cacheControl.staleWhileRevalidateSeconds?.toDuration(DurationUnit.SECONDS)
        val effectiveMinFreshTtl =
            product
                ?.let { cacheConfig.minFreshTtlOverrides[it::class] }
                ?: cacheConfig.minFreshTtl
        val freshDuration =
            maxOf(maxAge ?: Duration.ZERO, effectiveMinFreshTtl)
        val freshUntil = now + freshDuration.inWholeMilliseconds
        val staleUntil =
            minOf(
                freshUntil + (swr ?: cacheConfig.maxStaleTtl).inWholeMilliseconds,
                now + cacheConfig.maxStaleTtl.inWholeMilliseconds,
            )
        return freshUntil to staleUntil
    }

    /** Parses a cached body into a [WeatherData]; logs and returns null on failure. */
    internal fun parseFresh(
        rawJson: String,
        products: Set<Product>,
    ): WeatherData? =
        try {
            val json = createJson()
            val root = SunResponseSerializer.parseRoot(json, rawJson)
            SunDataMapper.map(json, root, products)
        } catch (e: Exception) {
            logger.warn("weather", META_TAGS) { "JSON parse failed: ${e.message}" }
            null
        }

    /** `CachePolicy.Skip` — always hit the network; never read or write the cache. */
    private fun skipFlow(
        productSetKey: String,
        paramsHash: String,
        request: Request,
        products: Set<Product>,
        callMode: Weather.CallMode,
    ): Flow<WeatherData> =
        flow {
            // Emits a single empty WeatherData without waiting for the network.
            if (products.isEmpty()) {
                emit(WeatherData())
                return@flow
            }
            // Skip has no error handling: network and parse failures propagate to the collector
            // instead of becoming a WeatherError emission.
            networkStateReader.awaitOnlineState()
            when (callMode) {
                // Atomic composes the same monolithic body an aggregate call returns.
                Weather.CallMode.Atomic -> {
                    // Only the merged body is used here; the computed window is discarded because
                    // nothing is stored.
                    val merged = fetchAtomicMerged(request, products, clock())
                    val root = SunResponseSerializer.parseRoot(createJson(), merged.first)
                    emit(SunDataMapper.map(createJson(), root, products))
                }
                Weather.CallMode.Aggregate -> {
                    val result =
                        repository.fetchAggregate(
                            request,
                            config.environment,
                            config.apiKey,
                            products,
                        )
                    val root = SunResponseSerializer.parseRoot(createJson(), result.rawBody)
                    emit(SunDataMapper.map(createJson(), root, products))
                }
            }
        }.flowOn(cpuContext)

    override suspend fun lookupPlace(
        placeId: String,
        language: String,
    ): WeatherResult<LatLng> = lookupPlaceVia(repository, config, logger, placeId, language)

    /**
     * Cache-backed path. Emits what persistence holds for the key, launches a
     * background refresh, and re-emits whenever the entry or the last fetch
     * outcome changes.
     */
    private fun defaultFlow(
        productSetKey: String,
        paramsHash: String,
        request: Request,
        products: Set<Product>,
        callMode: Weather.CallMode,
        freshness: Weather.SunFreshness,
    ): Flow<WeatherData> {
        // Per-collector outcome of the last fetch. `lastFetchStoredAtMillis`
        // lets buildEmission tag the entry that fetch wrote as NETWORK.
        val lastNetworkError = MutableStateFlow<WeatherError?>(null)
        val lastFetchStoredAtMillis = MutableStateFlow<Long?>(null)
        return channelFlow<WeatherData> {
            // Refresh on start and after every invalidate(); cancelled with the flow.
            launch {
                // invalidationTick is a StateFlow, so collecting it runs one refresh at start.
                // Bumps made during a fetch are conflated into at most one more refresh
                // afterwards.
                invalidationTick.collect {
                    val result = fetchAndStoreOne(productSetKey, paramsHash, request, products, callMode)
                    lastNetworkError.value = result.error
                    lastFetchStoredAtMillis.value = result.storedAtMillis
                }
            }

            // Combine the persisted entry with the last fetch outcome; every
            // change produces a new emission.
            combine(
                persistence.observe(productSetKey, paramsHash),
                lastNetworkError,
                lastFetchStoredAtMillis,
            ) { entry, error, storedAt ->
                buildEmission(productSetKey, paramsHash, entry, error, storedAt, products, freshness)
            }.distinctUntilChanged().collect { send(it) }
        }
            .flowOn(cpuContext)
    }

    override fun stream(
        overrides: (Request) -> Request,
        cache: Weather.CachePolicy,
        callMode: Weather.CallMode?,
        freshness: Weather.SunFreshness,
        products: ProductsBuilder.() -> Unit,
    ): Flow<WeatherData> {
        // toSet drops duplicate products before keys and hashes are computed.
        val builtProducts = ProductsBuilder().apply(products).products
        // null falls back to the client's default call mode.
        val resolvedCallMode = callMode ?: config.defaultCallMode
        val request = overrides(Request())
        return fetchOnce(
            request = request,
            products = builtProducts.toSet(),
            cachePolicy = cache,
            callMode = resolvedCallMode,
            freshness = freshness,
        )
    }

    // ── Core fetch + cache pipeline ───────────────────────────────────
    private fun fetchOnce(
        request: Request,
        products: Set<Product>,
        cachePolicy: Weather.CachePolicy,
        callMode: Weather.CallMode,
        freshness: Weather.SunFreshness,
    ): Flow<WeatherData> {
        // Empty product set — return a single empty emission.
        if (products.isEmpty()) return flowOf(WeatherData())

        // Refuse to hit the network without a geocode; emit a one-shot
        // validation error instead.
        if (request.geocode == null) {
            return flowOf(
                errorWeatherResultFor(
                    products,
                    com.weather.weatherkit.WeatherError.Validation(
                        field = "geocode",
                        reason = "missing required geocode",
                    ),
                ),
            )
        }
        val productSetKey = productSetKeyFor(products)
        // The hash covers environment and apiKey, so differently configured clients never share
        // cached entries.
        val paramsHash = computeParamsHash(request, config.environment, config.apiKey, products)
        logger.debug("weather", META_TAGS) {
            "stream(cached) starting: productSetKey=$productSetKey hash=$paramsHash cache=$cachePolicy callMode=$callMode freshness=$freshness"
        }

        return when (cachePolicy) {
            Weather.CachePolicy.Skip -> skipFlow(productSetKey, paramsHash, request, products, callMode)
            else -> defaultFlow(productSetKey, paramsHash, request, products, callMode, freshness)
        }
    }

    override suspend fun invalidate() {
        logger.debug("weather", META_TAGS) { "invalidate() \u2014 marking all cached entries for refresh" }
        // Persistence is invalidated before the tick bump, so entries already emitted turn STALE
        // before the refreshes start.
        persistence.invalidate()
        // Bump the tick so every open flow refreshes.
        invalidationTick.update { it + 1 }
    }

    private companion object {
        const val PARSED_CACHE_MAX_ENTRIES = 100
    }
}
