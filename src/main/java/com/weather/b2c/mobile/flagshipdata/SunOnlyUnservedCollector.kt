/*
 * Turns each per-type result into a data model scoped to the requested keys, then marks the
 * sun-only unserved keys before forwarding it. This is the per-item step SunOnlyUnservedFlow
 * installs.
 */
package com.weather.b2c.mobile.flagshipdata

import com.weather.b2c.mobile.flagshipdata.internal.withSunOnlyUnserved
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds a [WeatherDataModel] from each per-type result via [toWeatherDataModel] and applies
 * [sunOnlyUnserved] to it before passing it to [downstream].
 */
internal class SunOnlyUnservedCollector(
    private val downstream: FlowCollector<WeatherDataModel>,
    private val requestedSet: Set<ViewDataKey<*>>,
    private val sunOnlyUnserved: Set<ViewDataKey<*>>,
) : FlowCollector<WeatherViewDataResult> {
    /**
     * Exactly one model is emitted for each incoming result, and the sun-only marking is applied
     * after the model is built.
     */
    override suspend fun emit(value: WeatherViewDataResult) =
        downstream.emit(toWeatherDataModel(value, requestedSet).withSunOnlyUnserved(sunOnlyUnserved))
}
