package com.weather.sdui.kit

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Invalidation-driven re-fetch coroutine. Holds the six values
 * the [FetchOnceCollector] needs, captured at launch time.
 *
 * On every signal from
 * [CachedSduiKit.invalidationTick], walks the requested types
 * and re-fetches any whose cache entry has gone stale (or is
 * missing). Keys that are still inside the fresh window are
 * left alone.
 */
internal class FetchOnceInvalidationJob(
    private val kit: CachedSduiKit,
    private val requested: List<SduiDataType>,
    private val paramMap: Map<String, String>,
    private val paramsHash: String,
    private val errorsFlow: MutableStateFlow<Map<SduiDataType, String>>,
    private val networkFetchedTypes: MutableStateFlow<Set<SduiDataType>>,
) {
    /**
     * Returns only when invalidationTick completes or this coroutine is cancelled. The params and
     * hash captured at launch apply to every tick.
     */
    suspend fun run() {
        // One collector serves every tick. It keeps no per-tick state, because its lists are
        // rebuilt inside each emit.
        kit.invalidationTick.collect(
            FetchOnceCollector(
                kit = kit,
                requested = requested,
                paramMap = paramMap,
                paramsHash = paramsHash,
                errorsFlow = errorsFlow,
                networkFetchedTypes = networkFetchedTypes,
            )
        )
    }
}
