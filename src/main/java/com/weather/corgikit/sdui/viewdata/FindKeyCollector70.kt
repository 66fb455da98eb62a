/*
 * Maps each value from upstream to a lookup of this node's view-data key. The lookup runs through
 * the provider's findKey against its current module key map, and the result, which may be null,
 * goes downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

// Emits the key of the node's view data for every upstream value; the value itself is ignored.
@Suppress("UNCHECKED_CAST")
private class FindKeyCollector70<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    /**
     * findKey receives moduleKeyMap.value as it is at this emission, not a copy captured when the
     * collector was built.
     */
    private suspend fun emitInline(value: T) {
        downstream.emit(
            provider.findKey(provider.moduleKeyMap.value, ViewData::class.java, NodeId(nodeId), resultSet)
        )
    }
    
    /**
     * Because emit suspends on downstream, a slow consumer delays the next upstream value.
     */
    override suspend fun emit(value: T) = emitInline(value)
}
