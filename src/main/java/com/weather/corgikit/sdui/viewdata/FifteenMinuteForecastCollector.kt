/*
 * Casts each value to FifteenMinuteForecastViewData, which throws for any other type, and emits
 * its FifteenMinuteForecast conversion downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import kotlinx.coroutines.flow.FlowCollector

class FifteenMinuteForecastCollector<T>(private val downstream: FlowCollector<FifteenMinuteForecast>) :
    FlowCollector<T> by ({ value ->
        downstream.emit((value as FifteenMinuteForecastViewData).toFifteenMinuteForecast())
    })
