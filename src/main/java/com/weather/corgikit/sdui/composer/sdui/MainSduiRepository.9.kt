/*
 * Resolves SDUI view data through an in-memory cache of pending or finished loads, a disk config
 * database and a network load, keeping one Deferred per cache key so concurrent callers for the
 * same key await the same work. getViewData builds a key from the view data class and its
 * parameters and checks memory under a mutex. On a miss it reads the disk entry to decide whether
 * stale-while-revalidate applies, then starts the network load in the repository's own scope.
 * toggleForceSkipCache sets a flag that getViewData reads on every call, and it empties both
 * caches. A failed result is dropped from memory after it is awaited, so the next call starts a
 * new load.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.ViewDataDbAdapter
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainSduiRepository(
    private val appStateRepo: AppStateRepository,
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    private val dispatcher: AppDispatchers,
    internal val logger: Logger,
) : SduiRepository {
    /**
     * SupervisorJob keeps one failed load from cancelling the scope and the other loads in it.
     * Because loads run here and not in the caller's scope, a cancelled caller does not cancel a
     * load that other callers are awaiting from the cache.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Random per repository and used only in log output, to tell instances apart.
     */
    private val instanceId: String = UUID.randomUUID().toString()
    /**
     * Held around the memory lookup and the put, so two callers missing the same key cannot both
     * start a network load.
     */
    private val mutex = Mutex()
    private val cacheConfigs = CacheConfigs()

    // when true, always go to network (skip memory & disk caches)
    private var forceSkipCache: Boolean = false

    /**
     * Holds the in-memory view data cache and the SWR (stale-while-revalidate) configuration
     * used when the cache is checked in [getViewData].
     */
    data class CacheConfigs(
        val viewData: SimpleCache<String, Deferred<Result<ViewData>>> = SimpleCache(),
        val swrConfig: SwrConfig = SwrConfig(),
    )

    init {
        logger.d { "MainSduiRepository created [instanceId=$instanceId]" }
    }

    /**
     * Empties the memory cache and deletes every disk row on both enabling and disabling, so no
     * earlier result outlives the switch.
     */
    override suspend fun toggleForceSkipCache(
        enabled: Boolean,
        callSource: String?,
    ) {
        logger.d() {"*** toggleForceSkipCache enabled=$enabled"}
        forceSkipCache = enabled
        // Bust in-mem cache so next lookup goes to network and writes fresh results
        cacheConfigs.viewData.clear()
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
                    writtenAtEpochSeconds = sduiConfigEntity?.writtenAt,
                    nowEpochSeconds = nowEpochSeconds,
                    swrWindow = swrWindow,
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
                        viewDataSourceTracker = ViewDataSourceTracker { viewDataSource = it },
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
            // Runs outside the mutex. Only failures are removed; successful Deferreds stay cached
            // and are returned as is on later hits.
            cacheConfigs.viewData.remove(cacheKey)
        }

        logger.d("SduiRepository", LoggingMetaTags.module) { "getViewData COMPLETE: class=${clazz.simpleName}, success=${result.isSuccess}, source=$viewDataSource" }

        return@withContext result
    }

    /**
     * Recorded in viewDataSource and used only in the completion log.
     */
    enum class ViewDataSource {
        MEMORY, DISK, NETWORK
    }

}
