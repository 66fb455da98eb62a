/*
 * Maps each upstream update to the key found in the provider's module key map at that moment for
 * this node and result set; the emitted map value itself is never read.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for every update of the upstream flow, the key of the `Instance1` ViewData
 * found in the provider's module key map for [nodeId] and [resultSet].
 */
internal class Instance1KeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // Forwards the result unchanged, null included.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
