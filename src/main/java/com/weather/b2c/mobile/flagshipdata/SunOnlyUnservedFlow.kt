/*
 * Wraps a result flow so that each collection yields data models, converting every item through
 * SunOnlyUnservedCollector as it passes.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream results to [WeatherDataModel]s via [toWeatherDataModel], applying
 * [sunOnlyUnserved] to each.
 */
internal class SunOnlyUnservedFlow(
    private val upstream: Flow<WeatherViewDataResult>,
    private val requestedSet: Set<ViewDataKey<*>>,
    private val sunOnlyUnserved: Set<ViewDataKey<*>>,
) : Flow<WeatherDataModel> {
    /**
     * Each collect call builds a new collector sharing the same two sets and collects upstream
     * once through it.
     */
    override suspend fun collect(collector: FlowCollector<WeatherDataModel>) =
        upstream.collect(SunOnlyUnservedCollector(collector, requestedSet, sunOnlyUnserved))
}
