/*
 * Adapts an untyped upstream flow into a Flow of HourlyForecast360 by routing each value through
 * HourlyForecast360Collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HourlyForecast360MapFlow(private val flow: Flow<Any?>) : Flow<HourlyForecast360> {
    override suspend fun collect(collector: FlowCollector<HourlyForecast360>) {
        // Collection fails on the first upstream value that is not HourlyForecastViewData.
        flow.collect(HourlyForecast360Collector(collector))
    }
}
