/*
 * Forwards a key pair, or null, to the downstream collector on every upstream view-data map. The
 * pair is the provider's lookup of AstronomyViewData for this node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.AstronomyViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class AstronomyCollector(
    val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    val provider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>> {
    /**
     * The emitted map is not read. The key comes from the provider's current moduleKeyMap at each
     * emission.
     */
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>) {
        collector.emit(provider.findKey(provider.moduleKeyMap.value, AstronomyViewData::class.java, ViewDataProvider.NodeId(nodeId), resultSet))
    }
}
