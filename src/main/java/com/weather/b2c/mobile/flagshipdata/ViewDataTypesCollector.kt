/*
 * Adapts a params collector so that each value is rewritten by the consumer's overrides and then
 * fixed to one list of view data types.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies consumer [overrides] to each params value, then replaces its view data types with
 * [viewDataTypes] before passing it downstream.
 */
internal class ViewDataTypesCollector(
    private val downstream: FlowCollector<WeatherParams>,
    private val overrides: (WeatherParams) -> WeatherParams,
    private val viewDataTypes: List<ViewDataType>,
) : FlowCollector<WeatherParams> {
    /**
     * The copy runs after overrides, so the fixed list wins even when an override changed the view
     * data types.
     */
    override suspend fun emit(value: WeatherParams) =
        downstream.emit(overrides(value).copy(viewDataTypes = viewDataTypes))
}
