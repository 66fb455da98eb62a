/*
 * Re-derives the view-data key for one node and result set each time upstream emits, and forwards
 * it downstream. The nullable pair it forwards is the form that the view-data lookups take as
 * input.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

// Emits the key of the node's view data for every upstream value; the value itself is ignored.
@Suppress("UNCHECKED_CAST")
private class FindKeyCollector73<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    /**
     * Each call queries findKey with the module key map current at that moment, so repeated values
     * can give different keys.
     */
    private suspend fun emitInline(value: T) {
        downstream.emit(
            provider.findKey(provider.moduleKeyMap.value, ViewData::class.java, NodeId(nodeId), resultSet)
        )
    }
    
    /**
     * Only delegates; the upstream value is dropped.
     */
    override suspend fun emit(value: T) = emitInline(value)
}
