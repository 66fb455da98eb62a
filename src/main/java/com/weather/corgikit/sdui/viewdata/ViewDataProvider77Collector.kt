/*
 * Bridges a flow of view-data maps to a flow of key pairs. Every upstream emission starts one
 * findKey search for this node and result set, and the pair it finds, or null, is emitted to the
 * downstream collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits downstream the key pair found for the node and result set on every upstream value.
 */
internal class ViewDataProvider77Collector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
    ) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // findKey reads moduleKeyMap's current value when each emission comes in, and searches it
        // with the ViewData class and this collector's NodeId.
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
