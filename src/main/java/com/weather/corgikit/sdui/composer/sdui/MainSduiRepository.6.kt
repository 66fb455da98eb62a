/*
 * Serves server-driven pages and view data from a local database cache, with network revalidation.
 * swrDiskNetworkView reads the cached row for a key and rates its age against a per-page window.
 * It emits the decoded cached page unless the row is expired, then may start a revalidation and
 * re-emit its result. viewDataCacheKey and viewDataNetworkResult build cache keys and map fetch
 * results for view data. asyncFetch runs awaitView in the background.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.composer.ViewDataDefinition
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MainSduiRepository(
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    internal val logger: Logger,
    private val scope: CoroutineScope,
    private val cacheConfigs: CacheConfigs
) : SduiRepository {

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
                    revalidation(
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
        networkResult: Result<ViewDataDefinition>,
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>
    ): Result<ViewData> =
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

}
