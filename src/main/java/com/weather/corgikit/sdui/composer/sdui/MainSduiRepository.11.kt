/*
 * Streams server-driven UI view data as a Flow of Result values, layering a disk cache
 * (SduiConfigDb) under stale-while-revalidate rules. viewDataStream maps the requested class to
 * its ViewDataInstanceKey and builds a cache key from it and the params. It then reads the cached
 * row (unless the cache config skips disk), classifies its age against a per-view SWR window, and
 * emits any usable cached value. A network revalidation is awaited afterwards, and its result is
 * emitted only when shouldEmitRevalidated allows it. Any exception thrown inside the flow is
 * turned into one failure Result by the trailing catch.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlin.jvm.java
import kotlin.reflect.KClass

class MainSduiRepository(
    private val sduiConfigDb: SduiConfigDb,
    internal val logger: Logger,
    private val cacheConfigs: CacheConfigs,
    private val adapters: Adapters,
) : SduiRepository {

    /**
     * Stream a ViewData of [clazz] using stale-while-revalidate (SWR):
     * a cached row is emitted first (if present and not expired), then, unless the cache is fresh,
     * a network revalidation is awaited and emitted only when it should replace what was shown.
     */
    override fun <ViewDataType : ViewData> viewDataStream(
        clazz: KClass<ViewDataType>,
        viewDataParams: Map<ViewDataParam, Any?>,
        cacheConfig: CacheConfig,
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
        val window = swrConfig.resolveSwrWindow(viewDataInstanceKey.key)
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

    /**
     * Every CacheConfig except MINUTE_SUPER lands in this set, so MINUTE_SUPER is the only config
     * that reads the disk cache, and any newly added entry skips disk by default.
     */
    companion object {
        // Cache configs whose streams never read the disk cache.
        private val DISK_SKIPPING_CACHE_CONFIGS = CacheConfig.entries.toSet() - CacheConfig.MINUTE_SUPER
    }
}
