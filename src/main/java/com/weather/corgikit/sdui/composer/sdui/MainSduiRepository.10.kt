/*
 * Supplies SDUI view data and reports whether a page has a usable cached layout. A view data
 * request builds a cache key from its data class and parameters, and it waits for app activation
 * first so the key can include the stormbreaker username. Under a mutex, each key is either reused
 * or given a new Deferred load on a private scope, and the load is awaited outside the lock.
 * hasUsableCachedView leaves out forced, listed and feature-filtered pages, then compares the
 * stored config's write time with the page's SWR window.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.coroutines.AppDispatchers
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlin.jvm.java
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainSduiRepository @Inject constructor(
    private val dispatcher: AppDispatchers,
    private val viewPropertiesRepository: ViewPropertiesRepository,
    private val viewDataRepository: ViewDataRepository,
    private val appStateRepo: AppStateRepository,
    private val adRepository: AdRepository,
    private val sduiFeatureCatalog: SduiFeatureCatalog,
    private val sduiConfigDb: SduiConfigDb,
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val sduiContextRepository: SduiContextRepository,
    private val navComputation: NavComputation,
    private val trackingRepository: TrackingRepository,
    private val dynamicModuleQuery: DynamicModuleQuery,
    private val pageConfigRepository: PageConfigRepository,
    @ForPage private val pageConfigsLoader: PageConfigsLoader,
    private val featureConfigsLoader: FeatureConfigsLoader,
    private val moduleViewModelFactory: ModuleViewModelFactory,
) : SduiRepository {
    /**
     * Makes the lookup and insert into cacheConfigs.viewData one atomic step, so two callers with
     * the same key cannot both start a fetch.
     */
    private val mutex = Mutex()

    private val cacheConfigs = CacheConfigs(swrConfig = SwrConfig.Default)
    /**
     * Loads are not children of the caller's job, so cancelling one waiting caller does not cancel
     * a load that other callers share.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * While true, hasUsableCachedView always returns false.
     */
    private var forceSkipCache = false

    /**
     * viewData holds in-flight and finished loads by cache key for the life of this repository,
     * and skipPages lists page templates that never count as cached.
     */
    class CacheConfigs(
        val swrConfig: SwrConfig,
        val viewData: MutableMap<String, Deferred<Result<out ViewData>>> = mutableMapOf(),
        val skipPages: Set<String> = setOf(
            Route.NavDestination.Post.template,
        ),
    )

    override suspend fun <ViewDataType : ViewData> getViewDataAwaitingRevalidation(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any>,
        recheckFresh: (ViewDataType) -> Boolean,
    ): Result<ViewDataType> = withContext(dispatcher.Default) {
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
        // Dedup concurrent loaders on the same key: cache hit returns the shared Deferred; otherwise
        // register a new load and store it before releasing the lock.
        val existing = mutex.withLock {
            val results = getViewDataFromCache<ViewDataType>(
                key = cacheKey,
                cache = cacheConfigs,
            )

            // A non-null cached Deferred is shared as is, even if it is still running.
            if (results != null) {
                results
            } else {
                // The load starts right away on the private scope, not lazily on first await.
                val deferred = scope.async {
                    fetchViewData(
                        viewDataInstanceKey = viewDataInstanceKey,
                        clazz = clazz,
                        viewDataParams = effectiveViewDataParams,
                        cacheKey = cacheKey,
                        recheckFresh = recheckFresh,
                    )
                }
                // Storing the Deferred before the lock is released lets later callers with the
                // same key join this load.
                cacheConfigs.viewData[cacheKey] = deferred
                deferred
            }
        }
        // Await outside the mutex so other keys aren't blocked while the load completes.
        val result = existing.await()
        // If the load failed, evict the entry so the next caller triggers a fresh fetch
        // instead of reusing a failed cached Deferred.
        if (result.isFailure) {
            mutex.withLock {
                if (cacheConfigs.viewData[cacheKey] === existing) {
                    cacheConfigs.viewData.remove(cacheKey)
                }
            }
        }
        result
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
            pageKey in sduiFeatureFilterRepository.getPages()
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
}
