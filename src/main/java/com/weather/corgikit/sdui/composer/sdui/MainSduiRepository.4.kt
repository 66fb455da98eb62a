/*
 * Loads server-driven UI view data through the composer and builds the context parameters that
 * pages are composed with. View data and definitions are kept in string-keyed caches of deferred
 * results, grouped in one CacheConfigs value. A view data fetch can first wait for the network,
 * and going offline turns into a failed Result rather than an exception. Revalidation is started
 * through sharedRevalidation and wrapped so that any error except cancellation becomes a failed
 * Result.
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
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.Deferred

/**
 * The cacheProvider is not kept as a field; it is only used while construction builds the caches
 * below.
 */
internal class MainSduiRepository(
    private val composer: Composer,
    private val pageConfigRepository: PageConfigRepository,
    private val appStateRepo: AppStateRepository,
    private val adapters: Adapters = Adapters(),
    private val timeProvider: TimeProvider,
    cacheProvider: CacheProvider,
    private val logger: Logger,
) : SduiRepository {

    /* --- Caches --- */

    class CacheConfigs(cacheProvider: CacheProvider) {
        /**
         * Holds Deferred values, so callers can await a result that has not finished yet; entries
         * are typed as ViewData and cast to the caller's subtype on read.
         */
        val viewData = cacheProvider.buildCache<String, Deferred<Result<ViewData>>>()
        val definitions = cacheProvider.buildCache<String, Deferred<Result<SduiDefinition>>>()
    }

    /**
     * Keyed by Unit, so this cache holds a single CacheConfigs entry for the whole repository.
     */
    private val cache = cacheProvider.buildCache<Unit, CacheConfigs>()

    private suspend fun <ViewDataType : ViewData> fetchViewDataDefinition(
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
            composer.getViewData(viewDataInstanceKey, clazz, viewDataParams)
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
        val result = cache.viewData[key] as Deferred<Result<ViewDataType>>?
        logger.d(
            "SduiRepository",
            LoggingMetaTags.module,
            message = { "getViewDataFromCache: key=$key, found=${result != null}" }
        )
        return result
    }

    // Turns any failure of the block into a failed Result; cancellation is still propagated.
    private suspend fun <T> guardedRevalidation(block: suspend () -> Result<T>): Result<T> {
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
    private fun nowEpochSecond(): Long = timeProvider.millis / 1000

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
            revalidateViewDataCore(
                viewDataInstanceKey = viewDataInstanceKey,
                clazz = clazz,
                viewDataParams = viewDataParams,
                networkTimeoutMs = networkTimeoutMs,
                enforceNetworkConnectivity = enforceNetworkConnectivity,
                cacheKey = cacheKey,
                window = window,
                maxEntries = maxEntries
            )
        }
    }

    companion object
}
