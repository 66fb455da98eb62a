/*
 * Wraps an untyped upstream flow as a flow of FifteenMinuteForecast; each collect runs upstream
 * through a FifteenMinuteForecastMapCollector that wraps the downstream collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FifteenMinuteForecastFlow(private val upstream: Flow<Any?>) : Flow<FifteenMinuteForecast> {
    override suspend fun collect(collector: FlowCollector<FifteenMinuteForecast>) {
        upstream.collect(FifteenMinuteForecastMapCollector(collector))
    }
}
