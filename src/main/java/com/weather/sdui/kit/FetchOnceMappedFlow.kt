/*
 * Wraps a flow of cache entries so that collecting it yields (type, parsed value) pairs for one
 * data type and params hash.
 */
package com.weather.sdui.kit

import com.weather.sdui.kit.cache.SduiCacheEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FetchOnceMappedFlow(
    private val flow: Flow<SduiCacheEntry?>,
    private val kit: CachedSduiKit,
    private val type: SduiDataType,
    private val paramsHash: String,
) : Flow<Pair<SduiDataType, Any?>> {
    /**
     * A fresh FetchOnceMapCollector is built for each collect call, so each collection gets its
     * own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<Pair<SduiDataType, Any?>>) =
        flow.collect(FetchOnceMapCollector(collector, kit, type, paramsHash))
}
