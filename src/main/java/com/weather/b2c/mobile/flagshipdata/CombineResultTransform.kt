/*
 * Builds a new result from scratch on each combine emission, so every output reflects the current
 * value of every type instead of adding to the previous output.
 */
package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Folds the per-type values emitted by [kotlinx.coroutines.flow.combine] into a single
 * cumulative [WeatherViewDataResult] before forwarding it downstream.
 */
private class CombineResultTransform {
    suspend operator fun invoke(
        collector: FlowCollector<WeatherViewDataResult>,
        pairs: Array<Pair<WeatherDataType, Any?>>,
    ) {
        var result = WeatherViewDataResult()
        for ((type, data) in pairs) {
            // Null values are skipped, so that type keeps its default from
            // WeatherViewDataResult().
            data?.let {
                result = WeatherViewDataSerializer.applyToResult(result, type, it)
            }
        }
        collector.emit(result)
    }
}
