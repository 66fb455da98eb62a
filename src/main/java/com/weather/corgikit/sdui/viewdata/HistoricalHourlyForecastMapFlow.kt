/*
 * Turns an untyped upstream flow into a Flow of HistoricalHourlyForecast by passing each upstream
 * value through HistoricalHourlyForecastCollector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalHourlyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoricalHourlyForecastMapFlow(private val flow: Flow<Any?>) : Flow<HistoricalHourlyForecast> {
    override suspend fun collect(collector: FlowCollector<HistoricalHourlyForecast>) {
        // Each collect call starts a new collection of the upstream flow.
        flow.collect(HistoricalHourlyForecastCollector(collector))
    }
}
