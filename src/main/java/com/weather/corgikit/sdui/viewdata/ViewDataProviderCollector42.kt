/*
 * Turns each upstream update into a lookup key: the incoming map only triggers the search, and the
 * provider's current module key map is read afresh each time for this node and result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for every update of the upstream flow, the key of the `Instance2` ViewData
 * found in the provider's module key map for [nodeId] and [resultSet].
 */
internal class Instance2KeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<*, *>> {
    override suspend fun emit(value: Map<*, *>) {
        // A null result is forwarded too, which lookupInstance2ViewData turns into a null
        // ViewData.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(this.nodeId),
                resultSet
            )
        )
    }
}
