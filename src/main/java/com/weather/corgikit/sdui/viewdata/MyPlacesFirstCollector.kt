/*
 * On every upstream emission, whatever its value, asks the provider for the key of
 * MyPlacesViewDataViewData at nodeId and resultSet, then emits that key, which may be null,
 * downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

class MyPlacesFirstCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The key map is read again at each emission, so each lookup sees the map as it is at that
        // moment.
        val map = provider.moduleKeyMap.value
        val key = provider.findKey(map, MyPlacesViewDataViewData::class.java, NodeId(nodeId), resultSet)
        downstream.emit(key)
    }
}
