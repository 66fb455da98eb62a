/*
 * Ignores each upstream value and emits, in its place, the key pair findKey returns for this node
 * and result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class ViewDataCollectorB<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // moduleKeyMap is read again on every emission, so later values see its current contents.
        downstream.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                ViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
