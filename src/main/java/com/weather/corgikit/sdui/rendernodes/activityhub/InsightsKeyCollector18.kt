/*
 * Converts each incoming view-data map into a lookup key for InsightsViewData and forwards it,
 * possibly null, to the wrapped downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class InsightsKeyCollector18(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    val viewDataProvider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    // Each upstream map only triggers a fresh key lookup; the map itself is not read here.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // The provider's module key map is read fresh on every emission, together with this node
        // id and result set, so the forwarded key follows any changes to that map.
        collector.emit(
            viewDataProvider.findKey(
                viewDataProvider.moduleKeyMap.value, InsightsViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet
            )
        )
    }
}
