/*
 * Forwards params to a downstream collector after passing them through the consumer's overrides
 * function; it is the per-item step OverridesFlow installs.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each params value to [downstream] after applying [overrides], without touching
 * its view data types.
 */
internal class OverridesCollector(
    private val downstream: FlowCollector<WeatherParams>,
    private val overrides: (WeatherParams) -> WeatherParams,
) : FlowCollector<WeatherParams> {
    /**
     * The returned params are sent downstream as-is.
     */
    override suspend fun emit(value: WeatherParams): Unit = downstream.emit(overrides(value))
}
