/*
 * Uses each upstream emission only as a signal, ignoring its value. It runs a findKey lookup for
 * the fixed node and result set and passes the nullable key pair on to the wrapped collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

internal class ViewDataCollector2<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    // Each upstream emission maps to the key looked up for this node and result set
    override suspend fun emit(value: T) {
        // Snapshot taken on each emit, so later changes to the module map reach the next lookup.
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
