/*
 * Maps each upstream emission to exactly one downstream emission: the key pair that
 * provider.findKey locates for InsightsViewData under the given node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.FlowCollector

class InsightsPairFlowAltCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // the emitted map itself is not used; the key is looked up in the module key map
        val key = provider.moduleKeyMap.value

        // The map is read at emit time, so each upstream value triggers a lookup against the
        // module key map as it stands at that moment.
        val matchedPair = provider.findKey(
            keysMap = key,
            objectModuleKey = InsightsViewData::class.java,
            nodeId = ViewDataProvider.NodeId(nodeId),
            resultSet = resultSet
        )

        // A null result is forwarded as it is, so downstream has to handle a missing pair.
        collector.emit(matchedPair)
    }
}
