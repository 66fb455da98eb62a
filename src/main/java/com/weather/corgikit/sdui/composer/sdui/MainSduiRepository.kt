/*
 * Defines a repository implementing SduiRepository that holds its collaborators and the state they
 * share: a coroutine scope on the default dispatcher, an eagerly started environment flow, a
 * concurrent map of in-flight revalidation jobs, a mutex and the cache settings. awaitOnlineOrFail
 * suspends until the network reader reports a known state, and throws NetworkOfflineException if
 * that state settles as offline after a debounce. The companion object holds cache limits and the
 * set of cache configs that bypass the disk.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.ErrorHandlerSduiNodeDefinitionAdapter
import com.weather.corgikit.sdui.composer.Composer
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter
import com.weather.corgikit.sdui.database.ViewDataDbAdapter
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.cache.LruCache
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.java
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class MainSduiRepository(
    private val composer: Composer,
    private val appStateRepo: AppStateRepository,
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    private val host: Host,
    private val dispatcher: AppDispatchers,
    internal val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val pageConfigRepository: PageConfigRepository,
    private val networkStateReader: NetworkStateReader,
    private val timeProvider: TimeProvider,
    sduiCacheConfig: SduiCacheConfig
) : SduiRepository {

    private var forceSkipCache: Boolean = false

    private val scope = createScope("MainSduiRepository", dispatcher = dispatcher.default)

    /**
     * Hex form of the identity hash; an identity hash of 255 gives "ff".
     */
    private val instanceId: String = System.identityHashCode(this).toString(16)

    /**
     * ConcurrentHashMap lets several coroutines add and remove entries at the same time without an
     * outside lock.
     */
    private val inFlightRevalidations = ConcurrentHashMap<String, Deferred<*>>()

    /**
     * Reads Prod until the host.sdui deferred completes, then the real env. Eagerly starts the
     * await when the object is built, not on first read.
     */
    private val environment: StateFlow<Host.Env> = flow {
        emit(host.sdui.await().env)
    }
        .stateIn(scope, SharingStarted.Eagerly, Host.Env.Prod)

    private val mutex = Mutex()

    private val cacheConfigs = CacheConfigs(sduiCacheConfig)

    /**
     * Unknown states are dropped. transformLatest cancels a pending offline delay when a newer
     * state arrives. OffLine followed by OnLine within 5000 ms emits OnLine and returns. OffLine
     * held for the full 5000 ms emits OffLine and throws.
     */
    private suspend fun awaitOnlineOrFail(debounceMs: Long = 5000) {
        fun awaitOnlineOrFailFilter(state: NetworkStateReader.State) =
            state != NetworkStateReader.State.Unknown

        fun awaitOnlineOrFailState(debounceMs: Long): suspend FlowCollector<NetworkStateReader.State>.(NetworkStateReader.State) -> Unit = { state ->
            when (state) {
                is NetworkStateReader.State.OnLine -> { // Happy path - quick return
                    emit(state)
                }

                NetworkStateReader.State.OffLine -> {
                    // Unstable return to online...
                    // We want to be resiliant to quick switches back and forth from offline/online before deciding to fail
                    delay(debounceMs)
                    emit(NetworkStateReader.State.OffLine)
                }
                // We don't care here
                NetworkStateReader.State.Unknown -> Unit
            }
        }
        // first() takes one value and then cancels the upstream collection, so the call returns or
        // throws exactly once.
        if (networkStateReader.state
                .filter(::awaitOnlineOrFailFilter)
                .transformLatest(awaitOnlineOrFailState(debounceMs))
                .first() == NetworkStateReader.State.OffLine
        ) {
            throw  NetworkOfflineException()
        }
    }


    /**
     * skipPages defaults to the page list in swrConfig. The two caches hold shared flows and
     * deferred results, not finished values.
     */
    class CacheConfigs(
        val swrConfig: SduiCacheConfig,
        val skipPages: List<String> = swrConfig.cacheSkipPages,
        val sdui: LruCache<SharedFlow<Result<SduiView>>> = LruCache(20, 30L),
        val viewData: LruCache<Deferred<Result<ViewData>>> = LruCache(20, 30L)
    )

    override fun viewStream(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean
    ): Flow<Result<SduiView>> = flow {
        val calculatedPageName = pageConfigRepository.calculatePage(pageName)
        // The check uses the calculated page name, so skipPages entries must match names after
        // pageConfigRepository has mapped them.
        val skipCache = forceSkipCache || cacheConfigs.skipPages.contains(calculatedPageName)
        logger.d(TAG, LoggingMetaTags.applicationStates) { "SWR viewStream page=${calculatedPageName} skipCache=$skipCache" }
        // This branch runs before the disabled-page check, so a page listed in skipPages is
        // fetched even if the feature filter names it.
        if (skipCache) {
            emit(
                awaitView(
                    pageName = pageName,
                    navigationParam = navigationParam,
                    enforceNetworkConnectivity = enforceNetworkConnectivity
                )
            )
            return@flow
        }
        // For example, if getPages() returns ["radar"] and the page maps to "radar", collectors
        // get exactly one failure and nothing is fetched.
        if (sduiFeatureFilterRepository.pages.contains(calculatedPageName)) {
            emit(
                Result.failure<SduiView>(Exception("Page has been disabled"))
            )
            return@flow
        }

        val overriddenContextParams = getPageContextParams(calculatedPageName, navigationParam)
        // The key combines the page name with its overridden params, so the same page with
        // different params is cached under separate entries.
        val cacheKey = cacheKey(calculatedPageName, overriddenContextParams)
        emitAll(
            swrDiskNetworkView(
                calculatedPageName = calculatedPageName,
                navigationParam = navigationParam,
                filteredContextParams = overriddenContextParams,
                cacheKey = cacheKey,
                enforceNetworkConnectivity = enforceNetworkConnectivity
            )
        )
    }.catch { e ->
        emit(streamFailure(e, "viewStream page=$pageName"))
    }

    enum class ViewDataSource {
        MEMORY,
        DISK,
        NETWORK
    }

    /**
     * Told where a view data load took its data from.
     */
    fun interface ViewDataSourceTracker {
        fun track(source: ViewDataSource)
    }

    /**
     * Loads view data for getViewData. With [staleWhileRevalidate] the cached row is served at once
     * and revalidated in the background; otherwise the network answer is awaited. Either way the
     * network answer is stored for the next load.
     */
    private suspend fun <ViewDataType : ViewData> loadViewDataFromNetwork(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: SduiRepository.CacheConfig,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean,
        viewDataSourceTracker: ViewDataSourceTracker,
        staleWhileRevalidate: Boolean,
    ): Result<ViewDataType> {
        val viewDataInstanceKey = checkNotNull(
            ViewDataInstanceKey.entries.firstOrNull { it.viewDataInstanceClass == clazz.java }
        )
        val cacheKey = viewDataCacheKey(viewDataInstanceKey.key, viewDataParams)
        val swrConfig = cacheConfigs.swrConfig
        val window = resolveSwrWindow(swrConfig, viewDataInstanceKey.key)
        val revalidation = revalidateViewData(
            viewDataInstanceKey, clazz, viewDataParams, cacheKey, window, swrConfig.sduiSwrMaxEntries,
            networkTimeoutMs, enforceNetworkConnectivity,
        )
        if (staleWhileRevalidate && cacheConfig !in DISK_SKIPPING_CACHE_CONFIGS) {
            val cached = sduiConfigDb.sduiConfigDao().fetchViewData(cacheKey)?.let { decodeOrDropViewDataRow(it, clazz) }
            if (cached != null) {
                viewDataSourceTracker.track(ViewDataSource.DISK)
                return Result.success(cached)
            }
        }
        viewDataSourceTracker.track(ViewDataSource.NETWORK)
        return viewDataNetworkResult(revalidation.await(), clazz, viewDataParams)
    }

    /**
     * Empties the memory cache and deletes every disk row on both enabling and disabling, so no
     * earlier result outlives the switch.
     */
    suspend fun toggleForceSkipCache(
        enabled: Boolean,
        callSource: String?,
    ) {
        logger.d(TAG, LoggingMetaTags.applicationStates) { "*** toggleForceSkipCache enabled=$enabled" }
        forceSkipCache = enabled
        // Bust in-mem cache so next lookup goes to network and writes fresh results
        mutex.withLock {
            cacheConfigs.viewData.clear()
            cacheConfigs.sdui.clear()
        }
        sduiConfigDb.sduiConfigDao().deleteAll()
    }

    override suspend fun <ViewDataType : ViewData> getViewData(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: SduiRepository.CacheConfig,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean,
    ): Result<ViewDataType> = withContext(Dispatchers.Default) {
        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData START: instance=$instanceId, class=${clazz.simpleName}, cacheConfig=$cacheConfig" }
        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData params: $viewDataParams" }
        // activate stormbreaker override as look up key
        val localOverrideParams = appStateRepo.awaitActivation().overrideParams

        // An empty username leaves the params unchanged. A non-empty one adds
        // StormbreakerUsername, which changes the cache key, so overridden and normal results are
        // cached apart.
        val finalViewDataParams = localOverrideParams.stormbreakerUsername.let { username ->
            if (username.isNotEmpty()) {
                viewDataParams + (ViewDataParam.StormbreakerUsername to username)
            } else {
                viewDataParams
            }
        }

        // Throws IllegalStateException when no ViewDataInstanceKey entry maps to the requested
        // class.
        val viewDataInstanceKey = checkNotNull(
            ViewDataInstanceKey.entries.firstOrNull { it.viewDataInstanceClass == clazz.java }
        )
        val cacheKey = viewDataCacheKey(viewDataInstanceKey.key, finalViewDataParams)
        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData cacheKey=$cacheKey, viewDataInstanceKey=${viewDataInstanceKey.key}" }
        // Track where the data came from
        var viewDataSource = ViewDataSource.NETWORK

        // Use forced skip if enabled (overrides the passed cacheConfig)
        val effectiveCacheConfig = when {
            // While the flag is set, every call acts as SkipCache, whatever the caller passed.
            forceSkipCache -> SduiRepository.CacheConfig.SkipCache
            else -> cacheConfig
        }

        // Fast path: check in-memory LRU cache with Mutex protection
        val shouldSkipMemoryCache = effectiveCacheConfig == SduiRepository.CacheConfig.SkipMemoryCache ||
                                    effectiveCacheConfig == SduiRepository.CacheConfig.SkipCache
        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData memory cache: checkSkipped=$shouldSkipMemoryCache (effectiveCacheConfig=$effectiveCacheConfig)" }
        val (deferredViewData, cacheConfigs) = mutex.withLock {
            // getViewDataFromCache returns null on miss, which triggers a fresh fetch.
            val deferredFromMemory = if (!shouldSkipMemoryCache) getViewDataFromCache<ViewDataType>(key = cacheKey, cache = cacheConfigs) else null
            // A hit returns the stored Deferred, which may still be running; this caller then
            // awaits that same load instead of starting another.
            deferredFromMemory?.let {
                viewDataSource = ViewDataSource.MEMORY
                logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "cache hit (inMemoryLruCache) for getViewData with cacheKey=$cacheKey" }
                Pair(it, cacheConfigs)
            } ?: kotlin.run {
                val shouldSkipDisk = effectiveCacheConfig == SduiRepository.CacheConfig.SkipDiskCache ||
                        effectiveCacheConfig == SduiRepository.CacheConfig.SkipCache
                logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData disk cache: checkSkipped=$shouldSkipDisk (effectiveCacheConfig=$effectiveCacheConfig)" }
                val nowEpochSeconds = nowEpochSecond()

                val sduiConfigEntity: ViewDataDbAdapter? =
                    if (!shouldSkipDisk) sduiConfigDb.sduiConfigDao().fetchViewData(cacheKey) else null

                // The SWR window is chosen per view data key and compared with the disk entry's
                // writtenAt time to get the cache state.
                val swrWindow = resolveSwrWindow(cacheConfigs.swrConfig, viewDataInstanceKey.key)
                val swrCacheState = resolveSwrCacheState(
                    writtenAt = sduiConfigEntity?.writtenAt,
                    nowEpochSecond = nowEpochSeconds,
                    window = swrWindow,
                )

                // Non-expired disk data lets the network load serve stale data while revalidating
                val hasCachedData = swrCacheState != SwrCacheState.Expired && sduiConfigEntity != null

                // Runs in the repository scope. The tracker lets the load overwrite viewDataSource
                // with where the data really came from. staleWhileRevalidate is true only when a
                // disk entry exists and is not Expired.
                val networkViewDataDeferred: Deferred<Result<ViewDataType>> = scope.async {
                    loadViewDataFromNetwork<ViewDataType>(
                        clazz = clazz,
                        viewDataParams = finalViewDataParams,
                        cacheConfig = effectiveCacheConfig,
                        networkTimeoutMs = networkTimeoutMs,
                        enforceNetworkConnectivity = enforceNetworkConnectivity,
                        viewDataSourceTracker = { viewDataSource = it },
                        staleWhileRevalidate = hasCachedData,
                    )
                }
                logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData STORING in memory cache: key=$cacheKey" }
                val nonNullCache = cacheConfigs.viewData
                // Stored before it is awaited, so callers that take the lock later share this
                // in-flight load.
                nonNullCache.put(
                    cacheKey,
                    networkViewDataDeferred,
                )
                Pair(networkViewDataDeferred, cacheConfigs)
            }
        }
        // Awaited after the lock is released, so a slow load does not block lookups for other
        // keys.
        val result = deferredViewData.await()

        if (result.isFailure) {
            logger.d("SduiRepository", LoggingMetaTags.splashScreenIssue) { "getViewData REMOVING from memory cache (failure): key=$cacheKey, error=${result.exceptionOrNull()?.message}" }
            // Runs under the mutex and removes the entry only while it still holds this load. Only
            // failures are removed; successful Deferreds stay cached and are returned as is on
            // later hits.
            mutex.withLock {
                if (cacheConfigs.viewData.get(cacheKey) === deferredViewData) {
                    cacheConfigs.viewData.remove(cacheKey)
                }
            }
        }

        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData COMPLETE: class=${clazz.simpleName}, success=${result.isSuccess}, source=$viewDataSource" }

        return@withContext result
    }

    /**
     * Returns fresh cached view data right away; on a miss, a stale row or a caller-rejected row,
     * it suspends until revalidateViewData completes. The network outcome is then shaped by
     * viewDataNetworkResult.
     */
    private suspend fun <ViewDataType : ViewData> awaitRevalidatedViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        viewDataClazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheKey: String,
        recheckFresh: (ViewDataType) -> Boolean,
    ): Result<ViewDataType> {
        // runCatching covers the database reads, the decoding and the awaited revalidation. Any
        // exception from these steps is passed to streamFailure, whose return value becomes the
        // result.
        var result =
            runCatching {
                val revalidationTimeoutMillis = 5000L
                val cached = sduiConfigDb.sduiConfigDao().fetchViewData(cacheKey)
                val now = nowEpochSecond()
                val swrConfig = cacheConfigs.swrConfig
                // The same window is used to judge freshness here and is passed on to
                // revalidation, so both steps agree on what counts as fresh.
                val swrWindow = resolveSwrWindow(swrConfig, viewDataInstanceKey.key)
                // Only a fresh cached entity is served right away; anything else waits for the revalidation.
                val cachedViewDataType =
                    if (cached != null && resolveSwrCacheState(cached.writtenAt, now, swrWindow) == SwrCacheState.Fresh) {
                        decodeOrDropViewDataRow(cached, viewDataClazz)
                            ?.let { result -> if (recheckFresh(result)) null else result } // not fresh vs caller → await this revalidation
                    } else {
                        null
                    }

                logger.d("SduiRepository", LoggingMetaTags.applicationStates) {
                    "awaiting revalidation viewData=${viewDataInstanceKey.key} freshHit=${cachedViewDataType != null}"
                }

                if (cachedViewDataType != null) {
                    // The last-accessed time is refreshed only when the cached copy is actually
                    // served. Rows that fall through to revalidation are not touched here.
                    sduiConfigDb.sduiConfigDao().updateViewDataLastAccessedAt(cacheKey, now)
                    Result.success(cachedViewDataType)
                } else {
                    val networkResult =
                        revalidateViewData(viewDataInstanceKey, viewDataClazz, viewDataParams, cacheKey, swrWindow, swrConfig.sduiSwrMaxEntries, revalidationTimeoutMillis, true)
                            .await()
                    // The raw network result still needs the class and params to become a typed
                    // Result.
                    viewDataNetworkResult(networkResult, viewDataClazz, viewDataParams)
                }
            }.getOrElse { e ->
                streamFailure(e, "getViewDataAwaitingRevalidation ${viewDataClazz.simpleName}")
            }

        return result
    }

    /** The cache key: environment, page key and context params concatenated and hashed with [String.hashCode]. */
    private fun cacheKey(
        pageKey: String,
        contextParams: Map<String, Any?>,
    ): String = "${environment.value}$pageKey$contextParams".hashCode().toString()

    /**
     * Decodes a cached page row. An undecodable row is dropped from the cache and `null` returned
     * so callers treat it as a miss.
     */
    private suspend fun decodeOrDropSduiRow(
        row: SduiConfigDbAdapter,
        contextParams: Map<String, Any?>,
        calculatedPageName: String,
    ): Result<SduiView>? {
        var result =
            (decodeSduiRow(row, contextParams))
                ?: run {
                    logger.w("SduiRepository", LoggingMetaTags.applicationStates) { "Dropping undecodable cached page=$calculatedPageName" }
                    // Deleting the row stops every later read from failing to decode the same
                    // bytes. The null then sends the caller down its cache-miss path.
                    sduiConfigDb.sduiConfigDao().delete(row.cacheKey)
                    null
                }

        return result
    }

    /**
     * Attempts to decode one cached view-data row into the requested view-data model type.
     *
     * Undecodable rows are treated as stale/corrupt cache state instead of user-visible
     * errors. When decoding fails, the row's view data is deleted from the cache.
     */
    internal suspend fun <ViewDataType : ViewData> decodeOrDropViewDataRow(
        row: ViewDataDbAdapter,
        clazz: KClass<ViewDataType>
    ): ViewDataType? {
        val decoded = decodeViewDataRow(row, clazz)
        if (decoded != null) return decoded

        logger.w("SduiRepository", LoggingMetaTags.applicationStates) {
            "Dropping undecodable cached viewData=${clazz.simpleName}"
        }
        // Deletion is keyed by the row's cacheKey, so later lookups of this key miss and refetch
        // instead of failing to decode again.
        sduiConfigDb.sduiConfigDao().deleteViewData(row.cacheKey)
        return null
    }

    /**
     * Decodes a cached raw SDUI page definition payload using the configured adapter.
     *
     * Returns null when the payload cannot be decoded. The page's context params keep both
     * the given map and its JSON encoding.
     */
    private fun decodeSduiRow(row: SduiConfigDbAdapter, contextParams: Map<String, Any?>): Result<SduiView>? {
        val sduiPageDefinition = row.sduiPageDefinition
        // Any exception thrown while parsing is caught here, so malformed JSON and schema
        // mismatches both become a null result.
        val pageDecoder = runCatching {
            adapters.sduiPage.fromJson(sduiPageDefinition)
        }.getOrNull() ?: return null
        // The context params are serialized again from the given map instead of being read from
        // the cached row, so the JSON always matches the map the caller passed.
        val rawContextParamsJson: String = adapters.contextParams.toJson(contextParams as Map<String, Any>)
        val normalizedContextParams = PageContextParams(
            contextParams,
            rawContextParamsJson
        )
        // The page name comes from the decoded ui tree's _name, not from the cache key or the
        // requested page name.
        val definition = PageDefinition(
            pageDecoder.ui,
            normalizedContextParams,
            pageDecoder.ui._name,
            pageDecoder.data
        )
        // The raw payload string travels with the parsed definition, so the original cached JSON
        // stays available to the view.
        return Result.success(SduiView(definition, sduiPageDefinition))
    }

    /**
     * Decodes a cached raw view-data payload for the given requested view-data model type.
     *
     * Returns null when the adapter cannot decode the stored JSON. Callers decide whether a
     * decode miss should be treated as a normal cache miss and/or dropped from persistence.
     */
    private fun <ViewDataType : ViewData> decodeViewDataRow(
        row: ViewDataDbAdapter,
        clazz: KClass<ViewDataType>
    ): ViewDataType? = runCatching {
        // The decoder is picked by clazz; a row written for a different type fails here and yields
        // null.
        adapters.getViewDataAdapter(clazz).fromJson(row.viewDataJson)
    }.getOrNull()

    /**
     * Evicts least-recently-used rows for SDUI page definitions when over [maxEntries].
     *
     * Entries whose cache key starts with "v2:" are excluded from LRU eviction.
     */
    private suspend fun evictSduiIfNeeded(maxEntries: Int) {
        val dao = sduiConfigDb.sduiConfigDao()
        val allEntries = dao.loadLruEntries()
        // Protected "v2:" rows are removed before selection, so they are not counted against
        // maxEntries and the table can hold more than maxEntries rows in total.
        val evictable = allEntries.filter { !it.cacheKey.startsWith("v2:") }
        val toDelete = selectLruEvictionCandidates(
            evictable,
            maxEntries,
            { it.lastAccessedAt },
            { it.cacheKey }
        )
        // The delete call is skipped when the cache is within its limit.
        if (toDelete.isNotEmpty()) {
            sduiConfigDb.sduiConfigDao().deleteByCacheKeys(toDelete)
        }
    }

    /**
     * Evicts least-recently-used rows for cached view data when over [maxEntries].
     */
    private suspend fun evictViewDataIfNeeded(maxEntries: Int) {
        val dao = sduiConfigDb.sduiConfigDao()
        // View data has no protected key prefix, so every row can be evicted.
        val entries = dao.loadViewDataLruEntries()
        val toDelete = selectLruEvictionCandidates(
            entries,
            maxEntries,
            { it.lastAccessedAt },
            { it.cacheKey }
        )
        if (toDelete.isNotEmpty()) {
            sduiConfigDb.sduiConfigDao().deleteViewDataByCacheKeys(toDelete)
        }
    }

    /**
     * Fetches the page view from the composer, optionally waiting for connectivity first.
     * Going offline is returned as a failed result.
     */
    internal suspend fun fetchSduiView(
        calculatedPageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean,
    ): Result<SduiView> {
        return try {
            // Waiting for connectivity happens before the composer call, so an offline device gets
            // a failed result without issuing a request.
            if (enforceNetworkConnectivity) {
                awaitOnlineOrFail()
            }
            val result = composer.getView(calculatedPageName, navigationParam)
            // This is logged whenever getView returns, whether its Result is a success or a
            // failure.
            logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "cache miss for $calculatedPageName" }
            result
        } catch (e: NetworkOfflineException) {
            Result.failure(e)
        }
    }

    internal suspend fun <ViewDataType : ViewData> fetchViewDataDefinition(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean
    ): Result<ViewDataDefinition<ViewDataType>> {
        // Only NetworkOfflineException is caught here; any other exception from the wait or from
        // the composer propagates to the caller.
        return try {
            if (enforceNetworkConnectivity) {
                // If this throws, the composer is never called for this key.
                awaitOnlineOrFail(networkTimeoutMs)
            }
            @Suppress("UNCHECKED_CAST")
            composer.getViewData(viewDataInstanceKey, clazz, viewDataParams as Map<ViewDataParam, Any>) as Result<ViewDataDefinition<ViewDataType>>
        } catch (e: NetworkOfflineException) {
            Result.failure(e)
        }
    }

    /**
     * Builds the context params for a page from the app state, the navigation params and the
     * page's configuration.
     */
    private suspend fun getPageContextParams(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
    ): Map<String, Any?> {
        val appState = appStateRepo.awaitActivation()
        // Map plus lets the right-hand entry win, so this invalidateCacheUUID replaces any
        // same-named key from toContextParams.
        val params = appState.toContextParams(navigationParam) +
            mapOf(
                "invalidateCacheUUID" to appState.invalidateCacheUUID,
            )
        // The page configuration gets the last say on the final map, which is logged and returned
        // unchanged.
        return pageConfigRepository
            .calculateContextParams(pageName, params)
            .also {
                logger.d(
                    "SduiRepository",
                    LoggingMetaTags.applicationStates,
                    message = { "getPageContextParams; context params used for page=$pageName, context=$it" }
                )
            }
    }

    private fun <ViewDataType : ViewData> getViewDataFromCache(
        key: String,
        cache: CacheConfigs
    ): Deferred<Result<ViewDataType>>? {
        // The cast is unchecked, so the caller's ViewDataType must match what was stored under
        // this key, or the mismatch surfaces later as a ClassCastException where the value is
        // used.
        val result = cache.viewData.get(key) as Deferred<Result<ViewDataType>>?
        logger.d(
            "SduiRepository",
            LoggingMetaTags.module,
            message = { "getViewDataFromCache: key=$key, found=${result != null}" }
        )
        return result
    }

    // Turns any failure of the block into a failed Result; cancellation is still propagated.
    internal suspend fun <T> guardedRevalidation(block: suspend () -> Result<T>): Result<T> {
        return try {
            block()
        } catch (e: Throwable) {
            // Rethrowing cancellation keeps coroutine cancellation working instead of turning it
            // into an ordinary failure.
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }

    // A page whose root UI is the error-handler adapter is treated as a parse failure.
    private fun SduiView.isPageParseFailure() = pageDefinition.ui is ErrorHandlerSduiNodeDefinitionAdapter

    /**
     * Integer division truncates, so 1699999 ms gives 1699 seconds.
     */
    internal fun nowEpochSecond(): Long = timeProvider.millis / 1000

    /**
     * The shared key is cacheKey with a "viewdata:" prefix, so cacheKey "abc" becomes
     * "viewdata:abc". This keeps view data keys apart from any other keys passed to
     * sharedRevalidation.
     */
    private fun <ViewDataType : ViewData> revalidateViewData(
        viewDataInstanceKey: ViewDataInstanceKey,
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheKey: String,
        window: SwrWindow,
        maxEntries: Int,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean
    ): Deferred<Result<ViewDataDefinition<ViewDataType>>> = sharedRevalidation("viewdata:" + cacheKey) {
        guardedRevalidation {
            revalidateViewDataAndLog(
                key = viewDataInstanceKey,
                clazz = clazz,
                params = viewDataParams,
                networkTimeoutMs = networkTimeoutMs,
                enforceNetworkConnectivity = enforceNetworkConnectivity,
                cacheKey = cacheKey,
                window = window,
                maxEntries = maxEntries
            )
        }
    }

    internal suspend fun saveSduiToRoomSwr(
        cacheKey: String,
        sduiJson: String,
        writtenAt: Long,
        window: SwrWindow,
        maxEntries: Int,
    ) {
        // The hard expiry is the write time plus the window's hard TTL, in the same unit. For
        // example, a write at 1000 with a hard TTL of 600 gives 1600.
        val hardExpires = window.hardTtlSeconds + writtenAt
        sduiConfigDb.sduiConfigDao().save(
            SduiConfigDbAdapter(
                cacheKey,
                sduiJson,
                hardExpires,
                writtenAt,
                writtenAt,
            ),
        )
        // Eviction runs after the save, so the new row counts against maxEntries.
        evictSduiIfNeeded(maxEntries)
    }

    internal suspend fun saveViewDataToRoomSwr(
        cacheKey: String,
        viewDataJson: String,
        writtenAt: Long,
        window: SwrWindow,
        maxEntries: Int,
    ) {
        // Uses the same expiry rule as the page save, applied here to view data.
        val hardExpires = window.hardTtlSeconds + writtenAt
        sduiConfigDb.sduiConfigDao().save(
            ViewDataDbAdapter(
                cacheKey,
                viewDataJson,
                hardExpires,
                writtenAt,
                writtenAt,
            ),
        )
        evictViewDataIfNeeded(maxEntries)
    }

    /**
     * Runs [block] as a de-duplicated background revalidation shared by every caller of [key]: the first caller creates
     * it, later callers reuse the in-flight [Deferred]. The entry is removed on completion, success or failure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> sharedRevalidation(key: String, block: suspend () -> T): Deferred<T> {
        val deferred = inFlightRevalidations.computeIfAbsent(key) {
            // The job is created lazily, so its body runs only after the entry is in the map and
            // the removal handler below is attached.
            scope.async(start = CoroutineStart.LAZY) {
                block()
            }
        } as Deferred<T>
        // `remove(key, deferred)` only removes the entry while it still maps to this deferred.
        deferred.invokeOnCompletion { inFlightRevalidations.remove(key, deferred) }
        // Starting a job that is already running has no effect, so later callers only add another
        // removal handler and share the result.
        deferred.start()

        return deferred
    }

    /**
     * Because && binds before ||, this emits whenever no cached copy was shown. Otherwise it emits
     * only when the network returned JSON that differs from the cache, so a shown cache with null
     * network JSON gives false.
     */
    private fun shouldEmitRevalidated(cachedShown: Boolean, networkJson: String?, cachedJson: String?): Boolean =
        !cachedShown || networkJson != null && networkJson != cachedJson

    /** Returns the fetched page if it may be cached; a page that failed to parse is logged and not cached. */
    internal fun storablePage(networkResult: Result<SduiView>, calculatedPageName: String): SduiView? {
        // A failed network result yields null, so nothing is cached.
        val view = networkResult.getOrNull() ?: return null
        val pageParseFailure = view.isPageParseFailure()
        if (pageParseFailure) {
            val applicationStates = LoggingMetaTags.applicationStates
            if (logger.adapters.any { it.filter.w(SwrTag, applicationStates) }) {
                val message = "Not caching page=$calculatedPageName: it failed to parse"
                for (adapter in logger.adapters) {
                    if (adapter.filter.w(SwrTag, applicationStates)) {
                        adapter.w(SwrTag, applicationStates.distinct(), message)
                    }
                }
            }
        }
        // A page that failed to parse is never returned, whether or not any adapter logged the
        // warning.
        return if (!pageParseFailure) view else null
    }

    private fun <T> streamFailure(e: Throwable, what: String): Result<T> {
        // Cancellation is rethrown so the calling coroutine stops instead of receiving a failure
        // result.
        if (e is CancellationException) throw e
        val applicationStates = LoggingMetaTags.applicationStates
        if (logger.adapters.any { it.filter.e(SwrTag, applicationStates) }) {
            val message = "$what failed"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(SwrTag, applicationStates)) {
                    adapter.e(SwrTag, applicationStates.distinct(), e, message)
                }
            }
        }
        // The non-fatal report is sent even when no log adapter accepts the error.
        nonFatalLogger.logNonFatal(e, "SduiRepository $what failed")

        return Result.failure(e)
    }

    // Stale-while-revalidate: emits the usable cached page from disk first, then
    // revalidates over the network and re-emits the result when allowed.
    private fun swrDiskNetworkView(
        calculatedPageName: String,
        navigationParam: Map<NavigationParam, String>,
        filteredContextParams: Map<String, Any?>,
        cacheKey: String,
        enforceNetworkConnectivity: Boolean,
    ): Flow<Result<SduiView>> = flow {
        // Any exception in this block, including the database reads, is caught by the trailing
        // catch. It is emitted as a streamFailure result instead of reaching the collector.
        val swrConfig = cacheConfigs.swrConfig
        val cachedRow = sduiConfigDb.sduiConfigDao().fetch(cacheKey)
        val now = nowEpochSecond()
        val ttl = resolveSwrWindow(swrConfig, calculatedPageName)
        val cacheState = resolveSwrCacheState(cachedRow?.writtenAt, now, ttl)

        // The row is not decoded when it is Expired. decodeOrDropSduiRow can also return null, and
        // then no cached page is emitted.
        val cachedPage =
            cachedRow
                ?.takeIf { cacheState != SwrCacheState.Expired }
                ?.let { decodeOrDropSduiRow(it, filteredContextParams, calculatedPageName) }
        // A Fresh row that fails to decode still triggers a network fetch, because cachedPage is
        // null.
        val shouldRefresh = cacheState != SwrCacheState.Fresh || cachedPage == null
        val networkDeferred: Deferred<Result<SduiView>>? =
            if (shouldRefresh) {
                // The revalidation is handed to sharedRevalidation under the key "sdui:" plus the
                // cache key, so it shares that key with the database row.
                sharedRevalidation("sdui:$cacheKey") {
                    guardedSduiRevalidation(
                        calculatedPageName,
                        navigationParam,
                        enforceNetworkConnectivity,
                        cacheKey,
                        ttl,
                        swrConfig
                    )
                }
            } else null

        logger.d(
            "SduiRepository",
            LoggingMetaTags.applicationStates,
        ) {
            "SWR state=$cacheState page=$calculatedPageName cachedShown=${cachedPage != null} revalidating=${networkDeferred != null}"
        }

        if (cachedPage != null) {
            emit(cachedPage)
            // The last-access time is updated only when a cached page was actually emitted. It
            // reuses the same `now` that set the cache state.
            sduiConfigDb.sduiConfigDao().updateLastAccessedAt(cacheKey, now)
        }

        if (networkDeferred != null) {
            val networkResult = networkDeferred.await()
            // A network page that failed to parse counts as no page when comparing JSON. The
            // original networkResult is still what gets emitted.
            val network = networkResult.getOrNull()?.takeUnless { it.isPageParseFailure() }
            val networkJson = network?.sduiJson
            val cachedJson = cachedRow?.sduiPageDefinition
            val shouldEmit = shouldEmitRevalidated(cachedPage != null, networkJson, cachedJson)
            logger.d(
                "SduiRepository",
                LoggingMetaTags.applicationStates
            ) { "SWR re-emit page=$calculatedPageName emitted=$shouldEmit" }
            if (shouldEmit) emit(networkResult)
        }
    }.catch { e ->
        emit(streamFailure(e, "swrDiskNetworkView page=$calculatedPageName"))
    }

    /**
     * The parameters are sorted by name, so the key does not depend on map order. For example,
     * instance "k" with {B=2, A=1} hashes "k:A=1,B=2". The result is the decimal string of that
     * hash.
     */
    private fun viewDataCacheKey(
        viewDataInstanceKey: String,
        viewDataParams: Map<ViewDataParam, Any?>
    ): String =
        (viewDataInstanceKey +
                ":" +
                viewDataParams.entries.sortedBy { it.key.name }.joinToString(",") {
                    "${it.key.name}=${it.value}"
                }).hashCode().toString()

    private fun <ViewDataType : ViewData> viewDataNetworkResult(
        networkResult: Result<ViewDataDefinition<ViewDataType>>,
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>
    ): Result<ViewDataType> =
        when (val throwable = networkResult.exceptionOrNull()) {
            // A NetworkOfflineException passes through unchanged. Any other failure becomes a
            // ViewDataException naming the class and parameters. clazz is used only in that
            // message.
            null -> Result.success(networkResult.getOrThrow().viewData)
            is NetworkOfflineException -> Result.failure(throwable)
            else -> Result.failure(
                ViewDataException(
                    "Unable to fetch viewdata for page class $clazz with parameters $viewDataParams"
                )
            )
        }

    /**
     * This call does not wait for awaitView, and its result is discarded. The work runs in the
     * injected scope, so it stops when that scope is cancelled.
     */
    override fun asyncFetch(pageName: String, navigationParam: Map<NavigationParam, String>) {
        scope.launch(Dispatchers.IO) {
            awaitView(pageName, navigationParam)
        }
    }

    override suspend fun awaitView(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean
    ): Result<SduiView> {
        // All the work runs on Dispatchers.Default whichever dispatcher the caller uses.
        return withContext(Dispatchers.Default) {
            logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "getView for pageName=$pageName" }
            val calculatedPageName = pageConfigRepository.calculatePage(pageName)
            logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "calculated pageName=$calculatedPageName (original=$pageName)" }
            // A page listed as disabled returns a failure before any cache lookup or fetch
            // happens, so nothing is stored for it.
            if (sduiFeatureFilterRepository.pages.contains(calculatedPageName)) {
                logger.d("SduiRepository", LoggingMetaTags.splashScreenIssue) { "calculated pageName=$calculatedPageName (original=$pageName)" }
                return@withContext Result.failure(Exception("Page has been disabled"))
            }
            val filteredContextParams = getPageContextParams(calculatedPageName, navigationParam)
            // The key is built from the calculated page name and the filtered params, so one page
            // opened with different params is cached under separate keys.
            val cacheKey = cacheKey(calculatedPageName, filteredContextParams)
            logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "cache key $cacheKey, calculatedPageName=$calculatedPageName, filteredContextParams=$filteredContextParams" }
            logger.d("SduiRepository", LoggingMetaTags.splashScreenIssue) { "cache key $cacheKey, calculatedPageName=$calculatedPageName, filteredContextParams=$filteredContextParams" }

            val cacheConfig = cacheConfigs
            val pageDataResult = mutex.withLock {
                val scopedFlow = when {
                    // In this branch the flow is not put into cacheConfigs.sdui, so skipped pages
                    // are fetched again on every call and never reach the cache.
                    forceSkipCache || cacheConfig.skipPages.contains(calculatedPageName) -> {
                        logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "cache miss, page $calculatedPageName is configured for no cache (forceSkipCache=$forceSkipCache)." }
                        // Force SWR to get the result from disk/network
                        flow {
                            emit(
                                swrDiskNetworkView(calculatedPageName, navigationParam, filteredContextParams, cacheKey, enforceNetworkConnectivity)
                                    .take(1)
                                    .last()
                            )
                        }
                    }
                    else -> {
                        cacheConfig.sdui[cacheKey]
                            ?.let { scopedFlow ->
                                logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "cache hit (inMemoryLruCache) for $calculatedPageName with cacheKey=$cacheKey" }
                                // The replayed view object is marked as coming from memory when it
                                // arrives, after the mutex is released: the fetch it waits for may
                                // itself need the mutex (its view data, getViewData).
                                scopedFlow.onEach { it.getOrNull()?.pageDefinition?.source = PageDefinitionSourceType.MEMORY }
                            }
                    }
                }

                // Cache View By Key
                when (scopedFlow) {
                    // On a miss the fetch starts at once through SharingStarted.Eagerly, and
                    // replay = 1 lets every later collector get that single result. For example,
                    // if call A misses key K and stores the flow, a concurrent call B waits on the
                    // mutex, then finds K and receives A's result.
                    null -> {
                        val sharedFlow = swrDiskNetworkView(calculatedPageName, navigationParam, filteredContextParams, cacheKey, enforceNetworkConnectivity)
                            .take(1)
                            .shareIn(scope, SharingStarted.Eagerly, replay = 1)
                        // The flow is stored before its result arrives, so requests that come in
                        // while the fetch is running reuse it rather than starting another fetch.
                        cacheConfig.sdui.put(cacheKey, sharedFlow)

                        sharedFlow
                    }
                    else -> scopedFlow
                }
            }
            // Suspends until the fetch from memory, disk or network produces its single Result.
            val pageDataResultValue = pageDataResult.first()
            if (pageDataResultValue.isFailure) {
                // Removing the entry stops a failed Result from being replayed to later callers,
                // so the next call with this key starts a new fetch. This is done under the mutex
                // because the cache is written under the same lock.
                mutex.withLock {
                    cacheConfig.sdui.remove(cacheKey)
                }
                logger.e("SduiRepository", LoggingMetaTags.applicationStates) { "awaitView; error fetching data for page=$pageName;  error=${pageDataResultValue.exceptionOrNull()}" }
                logger.e("SduiRepository", LoggingMetaTags.splashScreenIssue, pageDataResultValue.exceptionOrNull()) { "awaitView; error fetching data for page=$pageName;  error=${pageDataResultValue.exceptionOrNull()}" }

                // The failure is also reported as non-fatal, so it is recorded apart from the
                // debug and error logs.
                pageDataResultValue.exceptionOrNull()?.let {
                    nonFatalLogger.logNonFatal(it, "not able to get a view from sdui repository, returning error view")
                }
                return@withContext Result.failure(
                    pageDataResultValue.exceptionOrNull()
                        ?: Exception("Failed to load page: $pageName")
                )
            }
            else {
                // These success-path logs only read the view; they do not change the returned
                // Result.
                logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "awaitView; backend context params=${pageDataResultValue.getOrNull()?.pageDefinition?.data?.contextParams}" }
                logger.d("SduiRepository", LoggingMetaTags.applicationStates) { "awaitView; backend context data=${pageDataResultValue.getOrNull()?.pageDefinition?.data?.contextData}" }
                logger.d("SduiRepository", LoggingMetaTags.applicationStates) {
                    """awaitView; for pageId =$pageName
                    |Node type=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?._type}
                    |Node Id=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?._id}
                    |Node name=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?._name}
                    |Node _analyticsName=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?._analyticsName}
                    |""".trimMargin()
                }
            }
            // The successful Result is returned as is, including the MEMORY source mark when it
            // came from the cache.
            pageDataResultValue
        }
    }

    /**
     * Returns null when nothing is cached, the cached result is a failure, or any step throws.
     */
    override fun getView(pageName: String, navigationParam: Map<NavigationParam, String>): SduiView? {
        if (sduiFeatureFilterRepository.pages.contains(pageName)) {
            Result.failure<SduiView>(Exception("Page has been disabled"))
            return null
        }
        try {
            val contextParams = appStateRepo.snapshot().toContextParams(navigationParam)
            val cacheKey = cacheKey(pageName, contextParams)

            // A missing key leaves cachedView null, so the safe calls below yield null without
            // throwing.
            val cachedView = cacheConfigs.sdui.get(cacheKey)

            // Only the first replayed result is used; a failed result yields no view.
            val sduiView = cachedView?.replayCache?.first()?.getOrNull()

            logger.d(
                "SduiRepository",
                LoggingMetaTags.applicationStates
            ) {
                "getView; cached view=$sduiView"
            }
            return sduiView
        } catch (e: Exception) {
            logger.e(
                "SduiRepository",
                LoggingMetaTags.applicationStates,
                e
            ) {
                "exception while trying to get cached sduiView from memory"
            }
            // Logged again under a separate tag so splash-screen diagnostics also see the failure.
            logger.e(
                "SduiRepository",
                LoggingMetaTags.splashScreenIssue,
                e
            ) { "exception while trying to get cached sduiView from memory" }
            return null
        }
    }

    /**
     * Stream a ViewData of [clazz] using stale-while-revalidate (SWR):
     * a cached row is emitted first (if present and not expired), then, unless the cache is fresh,
     * a network revalidation is awaited and emitted only when it should replace what was shown.
     */
    override fun <ViewDataType : ViewData> viewDataStream(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: SduiRepository.CacheConfig,
        networkTimeoutMs: Long,
        enforceNetworkConnectivity: Boolean,
    ): Flow<Result<ViewDataType>> = flow {
        // checkNotNull throws when clazz matches no ViewDataInstanceKey entry; inside the flow
        // that exception reaches the catch operator and is emitted as a failure instead of
        // crashing the collector.
        val viewDataInstanceKey =
            checkNotNull(ViewDataInstanceKey.entries.firstOrNull { it.viewDataInstanceClass == clazz.java })
        val cacheKey = viewDataCacheKey(viewDataInstanceKey.key, viewDataParams)
        val swrConfig = cacheConfigs.swrConfig

        // Configs in DISK_SKIPPING_CACHE_CONFIGS never read from the disk cache.
        val cached = if (cacheConfig in DISK_SKIPPING_CACHE_CONFIGS) {
            null
        } else {
            sduiConfigDb.sduiConfigDao().fetchViewData(cacheKey)
        }
        val now = nowEpochSecond()
        val window = resolveSwrWindow(swrConfig, viewDataInstanceKey.key)
        // A missing row passes a null writtenAt, so the cache state comes from the window alone.
        val cacheState = resolveSwrCacheState(cached?.writtenAt, now, window)
        // A fresh hit with a usable cached value needs no revalidation; anything else revalidates.
        val cachedViewData = cached
            ?.takeUnless { cacheState == SwrCacheState.Expired }
            ?.let { decodeOrDropViewDataRow(it, clazz) }
        // A fresh row that fails to decode yields a null cachedViewData, so it still revalidates
        // rather than emitting nothing.
        val networkBackgroundUpdate = if (cacheState == SwrCacheState.Fresh && cachedViewData != null) {
            null
        } else {
            revalidateViewData(
                viewDataInstanceKey,
                clazz,
                viewDataParams,
                cacheKey,
                window,
                swrConfig.sduiSwrMaxEntries,
                networkTimeoutMs,
                enforceNetworkConnectivity
            )
        }
        val stateApplicationStates = LoggingMetaTags.applicationStates
        // The adapters are checked first so the message string is only built when at least one
        // adapter accepts debug output for this tag.
        if (logger.adapters.any { it.filter.d("SduiRepository", stateApplicationStates) }) {
            val message = "SWR state=$cacheState " +
                "viewData=${viewDataInstanceKey.key} " +
                "cachedShown=${cachedViewData != null} " +
                "revalidating=${networkBackgroundUpdate != null}"
            for (logAdapter in logger.adapters) {
                if (logAdapter.filter.d("SduiRepository", stateApplicationStates)) {
                    logAdapter.d("SduiRepository", stateApplicationStates.distinct(), message)
                }
            }
        }

        // Emit the cached value first, then record when it was last accessed.
        cachedViewData?.let {
            emit(Result.success(it))
            // This runs after emit returns, that is, after the collector has handled the cached
            // value, so the access time is only recorded when the value was actually delivered.
            sduiConfigDb.sduiConfigDao().updateViewDataLastAccessedAt(cacheKey, now)
        }

        // Await the revalidation and emit it only when it should replace what was shown.
        if (networkBackgroundUpdate != null) {
            val revalidated = networkBackgroundUpdate.await()
            // cachedJson comes from the raw row even when it was expired and never shown, so the
            // comparison can use it regardless of cachedShown.
            val shouldEmitRevalidated = shouldEmitRevalidated(
                cachedShown = cachedViewData != null,
                networkJson = revalidated.getOrNull()?.viewDataJson,
                cachedJson = cached?.viewDataJson,
            )
            val reEmitApplicationStates = LoggingMetaTags.applicationStates
            if (logger.adapters.any { it.filter.d("SduiRepository", reEmitApplicationStates) }) {
                val message = "SWR re-emit viewData=${viewDataInstanceKey.key} emitted=$shouldEmitRevalidated"
                for (logAdapter in logger.adapters) {
                    if (logAdapter.filter.d("SduiRepository", reEmitApplicationStates)) {
                        logAdapter.d("SduiRepository", reEmitApplicationStates.distinct(), message)
                    }
                }
            }
            // When this is false and no cached value was emitted, the flow completes without
            // emitting anything.
            if (shouldEmitRevalidated) {
                emit(viewDataNetworkResult(revalidated, clazz, viewDataParams))
            }
        }
    }.catch { e -> emit(streamFailure(e, "viewDataStream ${clazz.simpleName}")) }

    override suspend fun <ViewDataType : ViewData> getViewDataAwaitingRevalidation(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        recheckFresh: (ViewDataType) -> Boolean,
    ): Result<ViewDataType> {
        // Await profile activation so stormbreaker cache keys aren't built with an empty username.
        val appState = appStateRepo.awaitActivation()
        val stormbreakerUsername = appState.overrideParams.stormbreakerUsername
        /**
         * Only a non-empty override username is added, so each override gets its own cache key and
         * an empty one leaves the params and key unchanged.
         */
        val effectiveViewDataParams = if (stormbreakerUsername.isNotEmpty()) {
            viewDataParams + (ViewDataParam.StormbreakerUsername to stormbreakerUsername)
        } else {
            viewDataParams
        }

        /**
         * An unregistered class throws IllegalStateException here, before any cache lookup or
         * fetch.
         */
        val viewDataInstanceKey = checkNotNull(
            ViewDataInstanceKey.entries.firstOrNull { it.viewDataInstanceClass == clazz.java },
        )
        val cacheKey = viewDataCacheKey(
            viewDataInstanceKey = viewDataInstanceKey.key,
            viewDataParams = effectiveViewDataParams,
        )
        return awaitRevalidatedViewData(viewDataInstanceKey, clazz, effectiveViewDataParams, cacheKey, recheckFresh)
    }

    override suspend fun hasUsableCachedView(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
    ): Boolean {
        // The resolved page key drives both the skip checks and the config cache key.
        val pageKey = pageConfigRepository.calculatePage(pageName)
        // Only SWR-eligible pages go through the cache.
        if (forceSkipCache ||
            pageKey in cacheConfigs.skipPages ||
            pageKey in sduiFeatureFilterRepository.pages
        ) {
            return false
        }
        // The navigation params become part of the key, so the same page with different params is
        // looked up as a separate entry.
        val pageContextParams = getPageContextParams(pageKey, navigationParam)
        val cacheKey = cacheKey(pageKey, pageContextParams)
        val sduiConfigDao = sduiConfigDb.sduiConfigDao()
        val writtenAt = sduiConfigDao.fetch(cacheKey)?.writtenAt
        // Any cache state other than Expired counts as a usable view.
        val window = resolveSwrWindow(cacheConfigs.swrConfig, pageKey)
        return resolveSwrCacheState(writtenAt, nowEpochSecond(), window) != SwrCacheState.Expired
    }

    init {
        logger.d(TAG, LoggingMetaTags.applicationStates) { "MainSduiRepository created [instanceId=$instanceId]" }
    }

    companion object {
        private const val ID_ROOT_ERROR = "ID_ROOT_ERROR"
        private const val MEMORY_CACHE_MAX_ENTRIES = 20
        private const val MEMORY_CACHE_TTL_SECONDS = 30L
        /**
         * Turns the TTL into milliseconds: 30 * 1000 = 30000.
         */
        private const val MILLIS_PER_SECOND = 1000L
        private const val TAG = "SduiRepository"

        /**
         * This tag is used for every log line the stale-while-revalidate steps write.
         */
        private const val SwrTag = "SduiRepository"

        /**
         * SkipCache is listed next to SkipDiskCache because skipping the whole cache also skips
         * the disk.
         */
        private val DISK_SKIPPING_CACHE_CONFIGS = setOf(
            SduiRepository.CacheConfig.SkipDiskCache,
            SduiRepository.CacheConfig.SkipCache
        )
    }

}
