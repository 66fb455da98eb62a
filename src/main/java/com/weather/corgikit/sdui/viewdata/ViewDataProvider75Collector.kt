/*
 * Turns a flow of view-data maps into a flow of lookup keys. Each map that arrives from upstream
 * triggers one findKey call for this node and result set, and the key pair it finds, which may be
 * null, is passed downstream.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits downstream the key pair found for the node and result set on every upstream value.
 */
internal class ViewDataProvider75Collector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
    ) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // The search runs against moduleKeyMap's value at the moment the emission arrives, with
        // ViewData as the requested class and nodeId wrapped in NodeId.
        downstream.emit(
            viewDataProvider.findKey(
                viewDataProvider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
