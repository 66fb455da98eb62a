/*
 * Turns each upstream value into a new key lookup. The value itself is ignored, and the provider's
 * current module key map is searched for DynamicSubtabsViewData under this node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class DynamicSubtabsPairCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val keyMap = provider.moduleKeyMap.value
        val pair = provider.findKey(keyMap, DynamicSubtabsViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet)
        // The pair is forwarded even when it is null, so downstream sees each failed lookup.
        downstream.emit(pair)
    }
}
