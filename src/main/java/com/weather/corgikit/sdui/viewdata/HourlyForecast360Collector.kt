/*
 * Casts each upstream value to HourlyForecastViewData and re-emits its HourlyForecast360
 * conversion downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HourlyForecast360
import kotlinx.coroutines.flow.FlowCollector

class HourlyForecast360Collector(private val collector: FlowCollector<HourlyForecast360>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value of any other type, including null, throws ClassCastException.
        collector.emit((value as HourlyForecastViewData).toHourlyForecast360())
    }
}
