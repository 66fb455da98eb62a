package com.weather.sdui.kit

import com.weather.sdui.kit.cache.SduiCache
import com.weather.sdui.kit.cache.SduiCacheEntry
import com.weather.sdui.kit.repository.SduiRepository
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Production [SduiKit] backed by [SduiRepository], a stale-while-revalidate
 * runtime cache, and a connectivity gate.
 *
 * Behavior summary:
 *
 * - **Warm cache**: emit cached + parsed → network refresh in background →
 *   emit updated when the stored row changes.
 * - **Cold cache**: wait for connectivity → fetch → store → parse → emit.
 * - **Background / foreground**: each `fetch(...)` collection is a
 *   fresh cold flow; collectors observe the current cache state on
 *   subscription, so screens pick up data persisted in the background.
 * - **Force refresh**: `invalidate()` marks cache rows for refresh and
 *   bumps [invalidationTick].
 *
 * Dedup of in-flight fetches is per `(serverName, paramsHash)`: if two
 * concurrent fetch calls need the same data for the same params, only
 * one network request runs and both callers await the same
 * `CompletableDeferred`. Entries are removed when the request completes
 * so a later fetch can run again.
 */
class CachedSduiKit(
    private val repository: SduiRepository,
    private val cache: SduiCache,
    private val cacheConfig: SduiCacheConfig,
    private val json: Json,
    private val networkStateReader: NetworkStateReader,
    private val logger: Logger = Logger.Null,
    internal val clock: () -> Long = { System.currentTimeMillis() },
) : SduiKit {
    // This type is used as a map key, so its data-class equality covers all three fields.
    data class ParsedViewDataKey(
        val type: SduiDataType,
        val paramsHash: String,
        val storedAtMillis: Long,
    )

    private val _globalParams = MutableStateFlow(SduiParams())

    override val globalParams: StateFlow<SduiParams> = _globalParams.asStateFlow()

    /** Bumped by [invalidate]. */
    private val invalidationTick = MutableStateFlow(0L)

    private val inFlightMutex = Mutex()
    private val inFlight = mutableMapOf<Pair<String, String>, CompletableDeferred<Unit>>()

    /** Bounded cache of parsed view data, keyed by (type, paramsHash, storedAtMillis). */
    private val parsedObjectCache =
        object : LinkedHashMap<ParsedViewDataKey, Any?>(PARSED_CACHE_MAX_ENTRIES, 0.75f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<ParsedViewDataKey, Any?>?): Boolean =
                size > PARSED_CACHE_MAX_ENTRIES
        }

    private suspend fun fetchAndStore(
        types: List<SduiDataType>,
        paramMap: Map<String, String>,
        paramsHash: String,
        errorsFlow: MutableStateFlow<Map<SduiDataType, String>>,
        networkFetchedTypes: MutableStateFlow<Set<SduiDataType>>,
    ) {
        if (types.isEmpty()) {
            logger.d("sdui-kit", META_TAGS) { "no network fetches needed — all fresh from cache" }
            return
        }

        // This suspends until the device is online. It is reached only when at least one type
        // needs a network fetch.
        networkStateReader.awaitOnlineState()
        logger.d("sdui-kit", META_TAGS) { "fetching from network: ${types.map { it.serverName }}" }

        // This returns only after every per-type fetch has finished. Each type records its own
        // error instead of failing the others.
        coroutineScope {
            types.forEach { type ->
                launch {
                    fetchAndStoreOne(type, paramMap, paramsHash, errorsFlow, networkFetchedTypes)
                }
            }
        }
    }

    private suspend fun fetchAndStoreOne(
        type: SduiDataType,
        paramMap: Map<String, String>,
        paramsHash: String,
        errorsFlow: MutableStateFlow<Map<SduiDataType, String>>,
        networkFetchedTypes: MutableStateFlow<Set<SduiDataType>>,
    ) {
        val key = type.serverName to paramsHash
        // The map entry for this key is reused only while its deferred is still active. A
        // completed or cancelled deferred left in the map is replaced, so this caller becomes the
        // new owner and fetches again.
        val (deferred, isFetchOwner) =
            inFlightMutex.withLock {
                val existing = inFlight[key]
                if (existing != null && existing.isActive) {
                    existing to false
                } else {
                    CompletableDeferred<Unit>().also { inFlight[key] = it } to true
                }
            }

        if (!isFetchOwner) {
            try {
                deferred.await()
                // A waiter marks the type as fetched from the network even though only the owner
                // stored the row.
                networkFetchedTypes.update { it + type }
            } catch (e: CancellationException) {
                // This caller's own cancellation is rethrown, not recorded as a fetch error. If
                // only the owner was cancelled, this caller tries the fetch again.
                currentCoroutineContext().ensureActive()
                fetchAndStoreOne(type, paramMap, paramsHash, errorsFlow, networkFetchedTypes)
            } catch (e: Exception) {
                errorsFlow.update { errors -> errors + (type to (e.message ?: "Unknown error")) }
            }
            return
        }

        try {
            val jsonString = repository.fetchRawJson(type.serverName, paramMap)
            val now = clock()
            // Example: with now = 1000 and a fresh TTL of 5 min, freshUntilMillis = 1000 + 300000
            // = 301000.
            val freshTtl = cacheConfig.freshTtlFor(type)
            val staleTtl = cacheConfig.staleTtlFor(type)
            cache.put(
                serverName = type.serverName,
                paramsHash = paramsHash,
                json = jsonString,
                storedAtMillis = now,
                freshUntilMillis = now + freshTtl.inWholeMilliseconds,
                staleUntilMillis = now + staleTtl.inWholeMilliseconds,
            )
            logger.d("sdui-kit", META_TAGS) {
                "cached ${type.serverName} — fresh=$freshTtl, stale=$staleTtl"
            }
            networkFetchedTypes.update { it + type }
            deferred.complete(Unit)
        } catch (e: CancellationException) {
            // Cancelling the deferred wakes any waiters, and they receive a CancellationException;
            // those still active fetch again. Without this, waiters would await a deferred that
            // never completes.
            deferred.cancel(e)
            throw e
        } catch (e: Exception) {
            logger.e("sdui-kit", META_TAGS, e) { "network fetch failed: ${type.serverName}" }
            errorsFlow.update { errors -> errors + (type to (e.message ?: "Unknown error")) }
            // Waiters' await() rethrows this exception, so each of them records the same message
            // for its own type.
            deferred.completeExceptionally(e)
        } finally {
            // Remove the registry entry only while it still holds this request's deferred.
            inFlightMutex.withLock {
                // This is an identity check, so a finishing request never removes an entry that a
                // later owner has already replaced.
                if (inFlight[key] === deferred) {
                    inFlight.remove(key)
                }
            }
        }
    }

    /**
     * The stale-while-revalidate flow. On collection:
     *   1. Clears expired rows.
     *   2. Observes the cached row of every requested type and parses it,
     *      re-emitting whenever any of those rows change.
     *   3. In parallel, launches the network fetch for the requested types.
     *   4. Combines the cached data with per-type errors and the set of
     *      types fetched from the network.
     *
     * The returned flow stays live until collection cancels.
     */
    private fun fetchOnce(params: SduiParams): Flow<SduiViewDataResult> {
        val paramMap = params.toParamMap()
        val paramsHash = computeParamsHash(paramMap)
        val types = params.dataTypes

        if (types.isEmpty()) {
            logger.d("sdui-kit", META_TAGS) { "fetch(cached) — empty dataTypes, returning empty result" }
            // This flow emits one empty result and completes without touching the cache.
            return flowOf(SduiViewDataResult())
        }
        logger.d("sdui-kit", META_TAGS) {
            "fetch(cached) starting: ${types.map { it.serverName }}, hash=$paramsHash"
        }
        val errorsFlow = MutableStateFlow<Map<SduiDataType, String>>(emptyMap())
        val networkFetchedTypes = MutableStateFlow<Set<SduiDataType>>(emptySet())
        val perTypeFlows =
            types.map { type ->
                cache.observe(type.serverName, paramsHash).map { entry ->
                    type to entry?.let { parseWithCache(type, paramsHash, it) }
                }
            }

        return channelFlow {
            // This runs on every collection, so expired rows are gone before getFresh and getStale
            // are checked and before the observers emit.
            cache.deleteExpired(clock())
            // The fetch runs beside the cache observation, so cached rows are emitted without
            // waiting for connectivity or the network.
            launch {
                val now = clock()
                val typesToFetch =
                    types.filter { type ->
                        val state =
                            cache.getFresh(type.serverName, paramsHash, now)
                                ?: cache.getStale(type.serverName, paramsHash, now)
                        // A row that is still fresh or stale is refetched only when it is flagged
                        // requiresRefresh. A missing or expired row is always fetched.
                        state == null || state.requiresRefresh
                    }
                fetchAndStore(typesToFetch, paramMap, paramsHash, errorsFlow, networkFetchedTypes)
            }

            combine(
                combine(perTypeFlows) { it.toList() },
                errorsFlow,
                networkFetchedTypes,
            ) { cached, errors, networkFetched ->
                val cachedTyped = cached.mapNotNull { (_, data) -> data as? SduiViewData }
                // types[i] lines up with cached[i] because perTypeFlows was built from types in
                // the same order and combine keeps that order.
                val cachedTypes = cached.indices.mapNotNull { i -> types[i].takeIf { cached[i].second != null } }.toSet()
                val hasFresh = cachedTypes.any { it in networkFetched }
                val isComplex = cachedTypes.any { it.isComplex }
                SduiViewDataResult(
                    data = SduiViewDataCollection.from(cachedTyped),
                    emittedAtMillis = clock(),
                    reason = SduiViewDataEmissionReason.CACHE_REPLAY,
                    isCooldownEmission = !hasFresh && isComplex && errors.isNotEmpty(),
                    cachedTypes = cachedTypes,
                    errors = errors,
                )
            }.distinctUntilChanged()
                .collect { send(it) }
        }
    }

    private fun parseWithCache(
        type: SduiDataType,
        paramsHash: String,
        entry: SduiCacheEntry,
    ): Any? {
        // Keyed by storage time as well, so a rewritten row is parsed again.
        val parsedKey = ParsedViewDataKey(type, paramsHash, entry.storedAtMillis)

        parsedObjectCache[parsedKey]?.let {
            logger.d("sdui-kit", META_TAGS) { "parsed cache hit: ${type.serverName}" }
            return it
        }

        return try {
            SduiViewDataSerializer
                .deserialize(json, type, entry.json)
                .also { parsedObjectCache[parsedKey] = it }
        } catch (e: Exception) {
            logger.w("sdui-kit", META_TAGS) { "JSON parse failed: ${type.serverName} — ${e.message}" }
            null
        }
    }

    companion object {
        private const val PARSED_CACHE_MAX_ENTRIES = 100

        /**
         * Generate a deterministic SHA-256 hash from fetch parameters for cache keying.
         *
         * Entries are sorted by key for a stable ordering.
         * Pure function - same input always produces same output.
         *
         * @param params Fetch parameters as key-value pairs
         * @return SHA-256 hex digest as paramsHash for cache keying, or "empty" for no parameters
         */
        internal fun computeParamsHash(params: Map<String, String>): String {
            // All calls with no parameters share this fixed key instead of a digest.
            if (params.isEmpty()) return "empty"

            // Create deterministic representation: sorted by key for stable ordering
            val deterministic =
                params
                    .entries
                    .sortedBy { it.key }
                    .joinToString("&") { entry -> "${entry.key}=${entry.value}" }

            // Generate SHA-256 hash for normalized parameter fingerprint
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(deterministic.toByteArray(Charsets.UTF_8))
            // The 32-byte digest becomes 64 lowercase hex characters.
            return hashBytes.joinToString("") { "%02x".format(it) }
        }
    }

    /**
     * Mark every cache row for refresh and tick [invalidationTick].
     */
    override suspend fun invalidate() {
        logger.d("sdui-kit", META_TAGS) { "invalidate() — marking all cached entries for refresh" }
        cache.invalidate()

        invalidationTick.update { it + 1 }
    }

    override fun updateGlobalParams(update: (SduiParams) -> SduiParams) {
        _globalParams.update(update)
    }

    override fun fetch(
        dataTypes: List<SduiDataType>,
        overrides: (SduiParams) -> SduiParams,
    ): Flow<SduiDataModel> {
        val types = dataTypes.toSet()
        // Overrides are re-applied on every global params update, and dataTypes is always replaced
        // with the requested list.
        return _globalParams
            .map { params -> overrides(params).copy(dataTypes = dataTypes) }
            // SduiParams uses structural equality, so no-op updates are
            // suppressed before they can restart an in-flight fetch.
            .distinctUntilChanged()
            // Each invalidation re-emits the current params so the fetch restarts.
            .combine(invalidationTick) { params, _ -> params }
            // When the params change, restart [fetchOnce] for the new
            // params and stop reading from the old one.
            .transformLatest { params -> emitAll(fetchOnce(params)) }
            .map { result -> SduiDataModel(result, types) }
    }
}
