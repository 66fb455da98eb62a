/*
 * For every upstream value, which is otherwise ignored, asks the provider for the key pair
 * matching a fixed node id and result set, and forwards that pair, possibly null, to the wrapped
 * collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that, for every upstream value, looks up the instance key for the node and
 * result set and emits it downstream.
 */
class ViewDataFlowCollector48<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeIdString: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val nodeId = ViewDataProvider.NodeId(nodeIdString)
        // moduleKeyMap.value is read again on each emit, so each forwarded key reflects the map
        // held at that moment.
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                ViewData::class.java,
                nodeId,
                resultSet
            )
        )
    }
}
