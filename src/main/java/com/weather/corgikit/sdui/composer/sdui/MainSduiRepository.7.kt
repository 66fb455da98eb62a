package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// awaitView looks up a page's view in the in-memory cache or fetches it through a shared flow,
// logs each step, and falls back to an error result when the fetch fails.
class MainSduiRepository(
    private val pageConfigRepository: PageConfigRepository,
    private val dispatcher: AppDispatchers,
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val adapters: Adapters,
    private val cacheConfigs: CacheConfigs
) : SduiRepository {

    private var forceSkipCache = false
    /**
     * Shared fetches started by shareIn run in this scope rather than the caller's, so they
     * outlive a cancelled caller; the SupervisorJob keeps one failed fetch from cancelling the
     * scope and the others still in flight.
     */
    private val scope = CoroutineScope(dispatcher.io + SupervisorJob())
    /**
     * Guards every read, put and remove on cacheConfigs.sdui, so two concurrent callers with the
     * same key end up sharing one fetch instead of starting two.
     */
    private val mutex = Mutex()

    companion object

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
                                // This waits for the cached result while the mutex is held, so
                                // callers behind it queue until it is ready; the replayed view
                                // object is then marked as coming from memory.
                                val view = scopedFlow.first().getOrNull()
                                view?.pageDefinition?.source = PageDefinitionSourceType.MEMORY
                                scopedFlow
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
                    |Node type=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?.get_type()}
                    |Node Id=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?.get_id()}
                    |Node name=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?.get_name()}
                    |Node _analyticsName=${pageDataResultValue.getOrNull()?.pageDefinition?.ui?.get_analyticsName()}
                    |""".trimMargin()
                }
            }
            // The successful Result is returned as is, including the MEMORY source mark when it
            // came from the cache.
            pageDataResultValue
        }
    }
}
