/*
 * For each upstream update, ignores the incoming map and reads the provider's module key map as it
 * stands at that moment, emitting whatever key it finds for this node and result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for every update of the upstream flow, the key of the `Instance3` ViewData
 * found in the provider's module key map for [nodeId] and [resultSet].
 */
internal class Instance3KeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // May emit null, which lookupInstance3ViewData accepts.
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
