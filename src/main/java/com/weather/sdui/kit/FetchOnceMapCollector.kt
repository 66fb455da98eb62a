/*
 * Turns each cache entry from upstream into a (type, parsed value) pair for the downstream
 * collector.
 */
package com.weather.sdui.kit

import com.weather.sdui.kit.cache.SduiCacheEntry
import kotlinx.coroutines.flow.FlowCollector

internal class FetchOnceMapCollector(
    private val collector: FlowCollector<Pair<SduiDataType, Any?>>,
    private val kit: CachedSduiKit,
    private val type: SduiDataType,
    private val paramsHash: String,
) : FlowCollector<SduiCacheEntry?> {
    /**
     * An entry counts only while staleUntilMillis is later than kit.clock(), so staleUntil 1000 at
     * clock 1000 emits (type, null), as a null entry does.
     */
    override suspend fun emit(value: SduiCacheEntry?) =
        collector.emit(type to value?.takeIf { it.staleUntilMillis > kit.clock() }?.let { kit.parseWithCache(type, paramsHash, it) })
}
