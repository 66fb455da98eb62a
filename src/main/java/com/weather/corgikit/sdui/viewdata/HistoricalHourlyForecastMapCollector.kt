/*
 * Adapts a collector of domain hourly forecasts to accept view data, converting each item with
 * toHistoricalHourlyForecast before forwarding it.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import kotlinx.coroutines.flow.FlowCollector

class HistoricalHourlyForecastMapCollector(
    private val downstream: FlowCollector<HistoricalHourlyForecast>,
) : FlowCollector<HistoricalHourlyForecastViewData> {
    override suspend fun emit(value: HistoricalHourlyForecastViewData) {
        val v = value.toHistoricalHourlyForecast()
        // emit waits until downstream has taken the item.
        downstream.emit(v)
    }
}
