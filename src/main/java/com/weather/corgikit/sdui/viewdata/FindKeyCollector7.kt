/*
 * Turns any upstream flow into a stream of view-data key pairs. Every upstream emission starts a
 * fresh findKey lookup for this node and result set, and the pair or null that comes back is
 * passed downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

// Emits the key of the node's view data for every upstream value; the value itself is ignored.
@Suppress("UNCHECKED_CAST")
private class FindKeyCollector7<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    /**
     * The module key map is read through moduleKeyMap.value at each call, so a change to it
     * applies from the next upstream value onward.
     */
    private suspend fun emitInline(value: T) {
        downstream.emit(
            provider.findKey(provider.moduleKeyMap.value, ViewData::class.java, NodeId(nodeId), resultSet)
        )
    }
    
    /**
     * This suspends until downstream accepts the key, so upstream is held back by a slow
     * collector.
     */
    override suspend fun emit(value: T) = emitInline(value)
}
