package com.weather.b2c.mobile.flagshipdata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Binds a source of [WeatherParams] to a [Weather] instance, replacing its global
 * params each time the source emits distinct params.
 */
fun Weather.bind(
    scope: CoroutineScope,
    source: WeatherParamsSource,
): Job = scope.launch {
    // Consecutive equal params are skipped, and each distinct emission replaces the global params
    // outright; cancelling the returned Job stops the binding.
    source.params.distinctUntilChanged().collect { params ->
        updateGlobalParams { params }
    }
}
