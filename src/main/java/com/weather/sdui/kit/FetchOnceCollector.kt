package com.weather.sdui.kit

import com.weather.util.logging.Logger

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * [kotlinx.coroutines.flow.FlowCollector] impl for
 * [CachedSduiKit]'s invalidation-driven re-fetch job. Re-checks
 * the cache for each requested type and passes on to
 * [CachedSduiKit.fetchAndStore] only the types that need
 * re-fetching (no entry, past `staleUntilMillis`, force-refresh,
 * or past `freshUntilMillis`).
 *
 * Collects [CachedSduiKit.invalidationTick] from
 * [FetchOnceInvalidationJob]. On every tick, this collector runs
 * a fresh pass over `requested`, decides which keys need
 * re-fetching, and dispatches only those.
 */
internal class FetchOnceCollector(
    private val kit: CachedSduiKit,
    private val requested: List<SduiDataType>,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<SduiDataType, String>>,
    private val networkFetchedTypes: MutableStateFlow<Set<SduiDataType>>,
) : FlowCollector<Long> {
    /**
     * The tick value is unused. Every tick re-checks all requested types against the current
     * clock.
     */
    override suspend fun emit(value: Long) {
        val now = kit.clock().toLong()
        val toFetch = mutableListOf<SduiDataType>()
        val fresh = mutableListOf<String>()
        val stale = mutableListOf<String>()
        val miss = mutableListOf<String>()
        for (dataType in requested) {
            val entry = kit.cache.get(dataType.serverName, paramsHash)
            // Order matters. The miss check runs first because a null entry has no flags, and an
            // entry past staleUntil counts as a miss even when force-refresh is set.
            when {
                // Past staleUntil (or no entry) — full miss.
                entry == null || entry.staleUntilMillis <= now -> {
                    miss += dataType.serverName
                    toFetch += dataType
                }
                // Force-refresh — bypass the freshUntil check.
                entry.forceRefresh -> {
                    stale += dataType.serverName
                    toFetch += dataType
                }
                // Past freshUntil — stale, re-fetch in
                // background.
                entry.freshUntilMillis <= now -> {
                    stale += dataType.serverName
                    toFetch += dataType
                }
                // Fresh — no re-fetch.
                else -> fresh += dataType.serverName
            }
        }

        // Per-pass cache-status log, sent at debug level to every
        // adapter whose filter accepts the tag.
        val logger: Logger = kit.logger
        // The message is built only if at least one adapter accepts the debug tag, so passes with
        // no listening adapter skip the string work.
        if (logger.adapters.any { it.filter.d("sdui-kit", META_TAGS) }) {
            val message = "cache status — fresh=$fresh, stale=$stale, miss=$miss"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("sdui-kit", META_TAGS)) {
                    adapter.d("sdui-kit", META_TAGS.distinct(), message)
                }
            }
        }

        // Called even when toFetch is empty, e.g. when every requested type is still fresh.
        kit.fetchAndStore(
            toFetch,
            paramMap,
            paramsHash,
            errorsFlow,
            networkFetchedTypes,
        )
    }
}
