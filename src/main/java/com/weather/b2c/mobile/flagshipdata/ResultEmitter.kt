/*
 * Logs each result's per-type sources and the names of types with errors, then sends the result
 * into the producer's channel.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs each emitted [WeatherViewDataResult] and forwards it to the downstream producer.
 */
private class ResultEmitter(
    private val weather: CachedWeather,
    private val scope: ProducerScope<WeatherViewDataResult>,
) : FlowCollector<WeatherViewDataResult> {
    override suspend fun emit(result: WeatherViewDataResult) {
        weather.logger.debug("dal", META_TAGS) {
            "emit — " +
                "sources=[${result.sources.entries.joinToString { (t, s) -> "${t.serverName}=$s" }}], " +
                "errors=[${
                    if (result.errors.isEmpty()) {
                        "none"
                    } else {
                        result.errors.keys.joinToString { it.serverName }
                    }
                }]"
        }
        // send suspends while the channel cannot accept, so a slow consumer holds back upstream
        // collection.
        scope.send(result)
    }
}
