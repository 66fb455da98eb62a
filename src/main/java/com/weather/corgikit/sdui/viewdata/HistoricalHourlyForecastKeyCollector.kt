/*
 * Turns each emission of the view data map into a lookup of the hourly forecast's key pair for one
 * node and result set.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

class HistoricalHourlyForecastKeyCollector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, MutableMap<ViewDataProvider.ViewDataKey, ViewData>>> {
    
    override suspend fun emit(value: Map<ViewDataInstanceKey, MutableMap<ViewDataProvider.ViewDataKey, ViewData>>) {
        // The emitted map is ignored and findKey reads moduleKeyMap at emit time, so each map
        // emission only triggers a fresh lookup, which may emit null.
        downstream.emit(provider.findKey(
            provider.moduleKeyMap.value,
            HistoricalHourlyForecastViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet))
    }
}
