/*
 * Adapts a collector of domain daily forecasts so it can accept view data, converting each item
 * before it is forwarded.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import kotlinx.coroutines.flow.FlowCollector

class HistoricalDailyForecastMapCollector(
    private val downstream: FlowCollector<HistoricalDailyForecast>,
) : FlowCollector<HistoricalDailyForecastViewData> {
    override suspend fun emit(value: HistoricalDailyForecastViewData) = downstream.emit(value.toHistoricalDailyForecast())
}
