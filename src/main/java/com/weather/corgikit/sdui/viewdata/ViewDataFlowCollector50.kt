/*
 * Discards each upstream value and instead emits, to the wrapped collector, the key pair that the
 * provider finds for a fixed node id and result set; a null result is forwarded as well.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that, for every upstream value, looks up the instance key for the node and
 * result set and emits it downstream.
 */
class ViewDataFlowCollector50<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeIdString: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val nodeId = ViewDataProvider.NodeId(nodeIdString)
        // The lookup reads moduleKeyMap.value afresh every time, so repeated upstream values can
        // yield different keys if that map changes.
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
