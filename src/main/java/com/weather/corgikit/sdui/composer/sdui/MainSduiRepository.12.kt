/*
 * Resolves a page name into a stream of SDUI view results. viewStream maps the name through
 * pageConfigRepository and then takes one of three paths: a single awaited fetch when caching is
 * skipped, one failure when the feature filter lists the page as disabled, or everything the SWR
 * disk/network flow emits for a key built from the page's context params. Exceptions from any of
 * these paths are caught and emitted as one failure result, so collectors never see a thrown
 * error. forceSkipCache and cacheConfigs are shared across all calls.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.composer.Composer
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.cache.LruCache
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class MainSduiRepository(
    composer: Composer,
    appStateRepository: AppStateRepository,
    sduiConfigDb: SduiConfigDb,
    adapters: Adapters,
    host: Host,
    dispatchers: AppDispatchers,
    logger: Logger,
    nonFatalLogger: NonFatalLogger,
    sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    pageConfigRepository: PageConfigRepository,
    networkStateReader: NetworkStateReader,
    timeProvider: TimeProvider,
    sduiCacheConfig: SduiCacheConfig = SduiCacheConfig()
) : SduiRepository {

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

    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository = sduiFeatureFilterRepository
    private val adapters: Adapters = adapters
    private val cacheConfigs: CacheConfigs = CacheConfigs(sduiCacheConfig)
    internal val logger: Logger = logger
    private val pageConfigRepository: PageConfigRepository = pageConfigRepository
    /**
     * While this is true, every page takes the uncached path in viewStream, whatever skipPages
     * says.
     */
    private var forceSkipCache = false

    override fun viewStream(
        pageName: String,
        navigationParam: Map<NavigationParam, String>,
        enforceNetworkConnectivity: Boolean
    ): Flow<Result<SduiView>> = flow {
        val calculatedPageName = pageConfigRepository.calculatePage(pageName)
        // The check uses the calculated page name, so skipPages entries must match names after
        // pageConfigRepository has mapped them.
        val skipCache = forceSkipCache || cacheConfigs.skipPages.contains(calculatedPageName)
        logger.d(
            className = TAG,
            message = "SWR viewStream page=${calculatedPageName} skipCache=$skipCache"
        )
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
        if (sduiFeatureFilterRepository.getPages().contains(calculatedPageName)) {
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

    companion object {
        /**
         * Passed as className in the log calls above.
         */
        private const val TAG = "SduiRepository"
    }

}
