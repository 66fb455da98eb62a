/*
 * Turns each upstream view-data update into a fresh lookup of the dry skin chart key for one node
 * and result set, and forwards that key, or null, downstream. The update's contents are never
 * read; each emission only triggers the lookup.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.DrySkinChartViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/** Emits the key of the node's [DrySkinChartViewData] for every received update. */
class DrySkinKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // The provider's module key map is read when each update arrives, not when the collector
        // is built, so every emitted key reflects the map at that moment.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            DrySkinChartViewData::class.java,
            NodeId(nodeId),
            resultSet,
        )
        collector.emit(key)
    }
}
