/*
 * Adapts an upstream flow into key lookups. Each value it receives is discarded and replaced by
 * findKey's result, which may be null, for the tides forecast type, this node id and the result
 * set. The lookup reads moduleKeyMap's value at that moment.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class TidesForecastKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each upstream emission triggers a fresh lookup against the current module key map
        collector.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                TidesUpcomingForecastViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }

}
