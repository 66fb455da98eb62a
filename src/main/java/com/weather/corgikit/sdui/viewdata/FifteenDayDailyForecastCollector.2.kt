/*
 * Converts each collected value, which must be DailyForecastViewData or the cast throws, into a
 * FifteenDayDailyForecast for the downstream collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import kotlinx.coroutines.flow.FlowCollector

class FifteenDayDailyForecastCollector<T>(private val downstream: FlowCollector<FifteenDayDailyForecast>) :
    FlowCollector<T> by ({ value ->
        downstream.emit((value as DailyForecastViewData).toFifteenDayForecast())
    })
