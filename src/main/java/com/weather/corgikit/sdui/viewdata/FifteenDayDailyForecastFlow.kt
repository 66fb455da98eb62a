/*
 * Wraps an untyped source flow so that collecting it yields fifteen-day daily forecasts.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenDayDailyForecast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each new collector re-collects sourceFlow through its own converting collector.
 */
class FifteenDayDailyForecastFlow(private val sourceFlow: Flow<Any?>) :
    Flow<FifteenDayDailyForecast> by ({ collector ->
        sourceFlow.collect(FifteenDayDailyForecastCollector(collector))
    })
