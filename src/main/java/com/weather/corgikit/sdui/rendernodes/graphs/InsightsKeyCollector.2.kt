/*
 * Forwards, for each upstream view data map emission, the insights key pair that the provider
 * finds for one node and result set, or null, to a downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class InsightsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    /**
     * The emitted map is never read: each emission only triggers a fresh findKey over the
     * provider's current moduleKeyMap value.
     */
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        val result = provider.findKey(
            provider.moduleKeyMap.value,
            InsightsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet,
        )
        collector.emit(result)
    }

}
