/*
 * Turns each emission of the view-data map into a freshly looked-up key pair for dry skin chart
 * data and forwards it downstream. The upstream map is ignored. The key comes from the provider's
 * current module key map, matched against the node id and result set fixed at construction.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.AirQualityHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

class AirQualityKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {
    // The upstream value only triggers a fresh key lookup; its contents are not used here.
    override suspend fun emit(
        value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>,
    ) {
        // The module key map is read again at every emit rather than cached. Whatever findKey
        // returns, including null, goes straight downstream, one value per upstream map.
        collector.emit(
            provider.findKey(provider.moduleKeyMap.value, AirQualityHourlyForecastViewData::class.java, NodeId(nodeId), resultSet),
        )
    }
}
