/*
 * Maps each emission of the view data map to an upcoming-tides lookup key and forwards it
 * downstream. The key comes from the provider's module key map at that moment, matched on this
 * node's id and result set, rather than from the emitted map.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class TidesKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>> {

    override suspend fun emit(
        value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>
    ) {
        var key: Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>? = null

        provider.findKey(
            provider.moduleKeyMap.value,
            TidesUpcomingForecastViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )?.let { tidesKey ->
            key = tidesKey
        }

        // Null is forwarded when no key matches, so downstream gets exactly one value per upstream
        // emission.
        collector.emit(key)
    }

}
