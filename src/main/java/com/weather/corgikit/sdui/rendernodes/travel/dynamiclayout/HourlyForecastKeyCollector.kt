/*
 * Turns each snapshot emitted upstream into the key pair that the provider finds for this node's
 * FifteenDayAirportWeatherHourlyForecastViewData, and passes that pair, or null, on to the
 * downstream collector.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.FlowCollector

class HourlyForecastKeyCollector(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>> {

    // Each upstream emission only triggers a fresh lookup against the provider's module key map.
    override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>) {
        // The emitted map is never read. findKey works on moduleKeyMap's value at the moment of
        // emission, so the result follows the current key map rather than the snapshot that
        // triggered it.
        downstream.emit(
            provider.findKey(
                provider.moduleKeyMap.value,
                FifteenDayAirportWeatherHourlyForecastViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
