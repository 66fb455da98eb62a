package com.weather.sdui.kit

/**
 * `combine` lambda for [CachedSduiKit.fetchOnce]. Combines
 * the partial [SduiViewDataResult] with the latest errors map
 * and the network-fetched-types set, and produces the public
 * emission with both `errors` and `sources` populated.
 *
 * Source attribution rules:
 *  - Type was fetched live → [SduiDataSource.NETWORK].
 *  - Type is in cache, not force-refreshed and still inside its
 *    `freshUntilMillis` window → [SduiDataSource.CACHE].
 *  - Otherwise (no entry, force-refresh, or past freshness)
 *    → [SduiDataSource.STALE].
 *
 * Types without data in [result] are omitted from `sources`.
 */
internal class FetchOnceSourceMapper(
    private val kit: CachedSduiKit,
    private val requested: List<SduiDataType>,
    private val paramsHash: String,
) {
    suspend operator fun invoke(
        result: SduiViewDataResult,
        e: Map<SduiDataType, String>,
        netTypes: Set<SduiDataType>,
    ): SduiViewDataResult {
        val now = kit.clock().toLong()
        val sources = mutableMapOf<SduiDataType, SduiDataSource>()
        for (dataType in requested) {
            // Types with no data in result get no sources entry, so sources can have fewer keys
            // than requested.
            if (!SduiViewDataSerializer.hasData(result, dataType)) continue
            val source = when {
                // Membership in netTypes wins over cache state, so a live-fetched type reports
                // NETWORK even if its entry has since expired.
                dataType in netTypes -> SduiDataSource.NETWORK
                else -> {
                    // Type wasn't in the live-fetch set, so the
                    // value came from cache. Re-read the entry
                    // to determine whether it was inside its
                    // fresh window.
                    val entry = kit.cache.get(dataType.serverName, paramsHash)
                    when {
                        // No entry — report STALE.
                        entry == null -> SduiDataSource.STALE
                        // A force-refresh entry reports STALE even inside its fresh window,
                        // matching the collector's re-fetch rule.
                        entry.forceRefresh -> SduiDataSource.STALE
                        // Strict comparison. An entry whose freshUntilMillis equals now is STALE,
                        // the same boundary at which FetchOnceCollector re-fetches.
                        entry.freshUntilMillis > now -> SduiDataSource.CACHE
                        else -> SduiDataSource.STALE
                    }
                }
            }
            sources[dataType] = source
        }
        // The passed errors map replaces any errors already on result.
        return result.copy(errors = e, sources = sources)
    }
}
