/*
 * Turns each upstream view-data map emission into a lookup of the fifteen-day airport hourly
 * forecast key pair for one node and result set. It then sends that pair, or null, to the wrapped
 * collector; the pair has the shape FifteenDayDataLookup takes.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

internal class FifteenDayKeyCollector<T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>
        // The search runs over the provider's current moduleKeyMap value, so each emission repeats
        // the lookup.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            FifteenDayAirportWeatherHourlyForecastViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet
        )
        collector.emit(key)
    }
}
