/*
 * For each upstream view data map, forwards the key pair that provider.findKey finds for
 * InsightsViewData under the configured node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.FlowCollector

class InsightsPairFlowCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
): FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    /**
     * Runs once per upstream value and suspends until the downstream collector has taken the
     * result.
     */
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // the emitted map itself is not used; the key is looked up in the module key map
        val key = provider.moduleKeyMap.value

        // The node id string is wrapped in ViewDataProvider.NodeId on each call, and a null result
        // passes downstream unchanged.
        collector.emit(provider.findKey(key, InsightsViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet))
    }
}
