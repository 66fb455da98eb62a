/*
 * Exposes a flow of daily forecast view data as a flow of domain daily forecasts, converting each
 * item as it is collected.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricalDailyForecastMapFlow(
    private val upstream: Flow<HistoricalDailyForecastViewData>
) : Flow<HistoricalDailyForecast> {
    
    override suspend fun collect(collector: FlowCollector<HistoricalDailyForecast>) {
        // Every collect call collects upstream again, with this collector wrapped in a converting
        // adapter.
        upstream.collect(HistoricalDailyForecastMapCollector(collector))
    }
}
