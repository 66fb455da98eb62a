/*
 * Each upstream emission leads to a new key search. The emitted value itself is unused, and the
 * resulting key pair or null is passed on downstream.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

// Maps every upstream emission to the key of the requested view data and passes it downstream
internal class ViewDataProvider12_2<T> (private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>, private val provider: ViewDataProvider, private val nodeId: String, private val resultSet: String) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Reading the map here, not at construction, means each search uses its current contents.
        val vdMap = provider.moduleKeyMap.value
        this@ViewDataProvider12_2.collector.emit(provider.findKey(vdMap, ViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet))
    }
}
