/*
 * Turns each upstream value into a key lookup. The provider is asked for the insights view-data
 * key matching this node id and result set, and the resulting nullable pair is passed downstream.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class InsightsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey,  ViewDataProvider.ViewDataKey>?>,
    private val provider : ViewDataProvider,
    private val nodeId : String,
    private val resultSet: String
) : FlowCollector<Any?> {

    // Each upstream value only triggers a fresh key lookup; the value itself is not read.
    override suspend fun emit(value: Any?) {
        val key = InsightsViewData::class.java
        val skey = ViewDataProvider.NodeId(nodeId)
        // The module key map is read each time a value arrives rather than captured once, so every
        // lookup uses the map's current contents.
        collector.emit(provider.findKey(provider.moduleKeyMap.value, key, skey, resultSet))
    }
}
