/*
 * Collector that, on every upstream map, looks up the daily-forecast instance-key pair for this
 * node id and result set through the provider and emits it to the wrapped collector.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.DailyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

class SunMoonDailyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey?>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
        // provider.run scopes findKey and moduleKeyMap to the provider; the incoming map is not
        // consulted, only moduleKeyMap's value at emit time.
        provider.run {
            collector.emit(
                findKey(
                    keyMap = moduleKeyMap.value,
                    DailyForecastViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    resultSet
                )
            )
        }
    }
}
