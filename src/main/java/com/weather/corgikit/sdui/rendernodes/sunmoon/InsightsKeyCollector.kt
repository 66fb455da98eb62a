/*
 * Works like the astronomy variant but looks up InsightsViewData: each upstream emission of module
 * maps becomes one call to findKey for this node id and result set, and the nullable pair is
 * passed on to the downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * The emitted map is ignored, and the provider's own snapshot is used instead.
 */
class InsightsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    // Each emission triggers a key lookup against the provider's current module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) =
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                InsightsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
}
