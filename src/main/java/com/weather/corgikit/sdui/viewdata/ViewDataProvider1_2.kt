/*
 * Each upstream value is ignored and only triggers a fresh key lookup, and the found key pair, or
 * null, goes to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

// Maps every upstream emission to the key of the requested view data and passes it downstream
internal class ViewDataProvider1_2<T> (private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>, private val provider: ViewDataProvider, private val nodeId: String, private val resultSet: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The map is read inside emit, so each lookup sees the map as it is at that moment.
        val vdMap = provider.moduleKeyMap.value
        this@ViewDataProvider1_2.collector.emit(provider.findKey(vdMap, ViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet))
    }
}
