/*
 * Adapts a ProducerScope into a FlowCollector, so each emitted WeatherData is sent on the
 * producer's channel, suspending until accepted.
 */
package com.weather.weatherkit.internal

import com.weather.weatherkit.WeatherData

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherDataSender(
    private val scope: ProducerScope<WeatherData>,
) : FlowCollector<WeatherData> {
    override suspend fun emit(value: WeatherData) {
        scope.send(value)
    }
}
