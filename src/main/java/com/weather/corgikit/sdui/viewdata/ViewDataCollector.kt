/*
 * Turns each upstream value, whatever it is, into a findKey lookup and forwards the nullable key
 * pair to the wrapped collector. The upstream flow therefore acts only as a trigger for fresh
 * lookups.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    // Each upstream emission maps to the key looked up for this node and result set
    override suspend fun emit(value: T) {
        // Read at emit time, so every lookup uses the provider's latest module map.
        val moduleMap = viewDataProvider.moduleKeyMap.value
        val key = viewDataProvider.findKey(
            moduleMap,
            objectModuleKey = ViewData::class.java,
            nodeId = NodeId(nodeId),
            resultSet = resultSet
        )
        collector.emit(key)
    }
}
