/*
 * Serves view data and pages from a local database cache, going to the network only when the
 * cached copy cannot be used. Cache rows are keyed by a hash of the current environment, page key
 * and params. A cached view-data row is served only while its write time is still fresh within a
 * stale-while-revalidate window that is resolved per view-data key. Rows that cannot be decoded
 * are deleted, so later reads see a miss.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.StateFlow

internal class MainSduiRepository(
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    internal val logger: Logger,
    private val environment: StateFlow<Host.Env>,
    private val cacheConfigs: CacheConfigs,
) : SduiRepository {

    companion object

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
}
