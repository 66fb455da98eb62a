/*
 * Wraps a params flow so that every collection sees override-adjusted values, delegating each item
 * to OverridesCollector.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a [Flow] so [overrides] is applied per emission before downstream collection runs.
 */
internal class OverridesFlow(
    private val upstream: Flow<WeatherParams>,
    private val overrides: (WeatherParams) -> WeatherParams,
) : Flow<WeatherParams> {
    /**
     * Each collect call wraps the given collector anew and collects upstream through it once.
     */
    override suspend fun collect(collector: FlowCollector<WeatherParams>): Unit =
        upstream.collect(OverridesCollector(collector, overrides))
}
