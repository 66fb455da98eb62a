/*
 * Each upstream value only triggers work: the provider looks up the key pair for a fixed node id
 * string and result set, and the result, even when null, is emitted to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that, for every upstream value, looks up the instance key for the node and
 * result set and emits it downstream.
 */
class ViewDataFlowCollector5<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeIdString: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The NodeId is rebuilt and findKey rerun on each emit, so each lookup uses whatever
        // moduleKeyMap.value holds at that moment.
        val nodeId = ViewDataProvider.NodeId(nodeIdString)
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
